package errors;

import java.io.IOException;

/**
 * A request the server refused for lack of a valid login.
 */
public class UnauthorizedException extends IOException {
}
