/*
 * Checked exception whose four constructors only forward message and cause to the matching
 * Exception constructor; serialVersionUID stays fixed at 1.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

public class TerminalException extends Exception {

    private static final long serialVersionUID = 1L;

    public TerminalException() {
        super();
    }

    public TerminalException(String message) {
        super(message);
    }

    public TerminalException(Throwable throwable) {
        super(throwable);
    }

    public TerminalException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
