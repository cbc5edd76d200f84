package uy.com.tornenia.geopos3.foodservice.sequencer;

import java.io.Serializable;

import org.springframework.data.annotation.Id;

/**
 * A named counter. minValue is the last value handed out, 0 while none has been.
 */
public class LongSequencer implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String name;

	private long minValue;

	public long getMinValue() {
		return minValue;
	}
}
