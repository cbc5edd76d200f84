package uy.com.tornenia.geopos3;

/**
 * Allow delegation of terminal managed by the context to other layers.
 * 
 *  
 */
public interface TerminalHolder {

    /**
     * Returns the terminal id. SimpleTerminalHolder expects dash-separated parts.
     */
    public String getTerminal();
}
