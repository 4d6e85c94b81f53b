/*
 * Holds a kind code and a list of messages; the list starts empty and is filled by whoever creates
 * the result.
 */
package validation;

import java.util.ArrayList;
import java.util.List;

/**
 * The problems FeedFormulator.validateInput found in a formulation request.
 */
public class ValidationResult {
    public final int kind;
    public final List<String> messages = new ArrayList<>();

    public ValidationResult(int kind) {
        this.kind = kind;
    }
}
