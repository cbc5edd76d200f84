package uy.com.tornenia.geopos3.foodservice.sequencer;

/**
 * Named counters, e.g. the document numbers of a terminal and stamp.
 */
public interface LongSequencerDataSourceIf {

	/**
	 * The counter of that name; one never used answers 0 as its minimum value.
	 */
	LongSequencer getSequencer(String name);

	/**
	 * Raises the counter by one, creating it when missing, and answers the new value.
	 */
	long getSequencerNextValue(String name);
}
