/*
 * Checked exception that carries a message about an unusable formulation input.
 */
package exceptions;

/**
 * A formulation table or rule that FeedFormulator cannot use.
 */
public class FormulationException extends Exception {
    public FormulationException(String message) {
        super(message);
    }
}
