/*
 * Wraps a UserService and a fixed kind so that one class can stand in for several RxJava
 * callbacks. Both apply and accept switch on the kind, cast the argument to the type the chosen
 * handler takes and forward it to a static UserService method. Apply returns that method's result.
 */
package nl.bribelor.torrerio.model.service;

import android.location.Location;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import nl.bribelor.torrerio.model.entity.user.Tokens;
import nl.bribelor.torrerio.model.entity.user.User;

/**
 * Forwards callbacks to the matching static handler of {@link UserService}; the kind selects the handler.
 */
public final class UserServiceDispatcher implements Function,
                                                    Consumer {
	public final int kind;
	public final UserService userService;

	public UserServiceDispatcher(final UserService userService,
	                             final int kind) {
		this.kind = kind;
		this.userService = userService;
	}

	@Override
	public Object apply(final Object o) throws Exception {
		// Kind 0 maps login tokens to the result of loading the user, and every other kind treats
		// the input as a User.
		switch (this.kind) {
			case 0:
				return UserService.loadMeAfterLogin(this.userService, (Tokens) o);

			default:
				return UserService.attachContractsAndUpdateUser(this.userService, (User) o);
		}
	}

	@Override
	public void accept(final Object o) throws Exception {
		switch (this.kind) {
			case 1:
				UserService.startLocationUpdates(this.userService, (Disposable) o);
				break;

			case 2:
				UserService.stopLocationOnError(this.userService, (Throwable) o);
				break;

			case 3:
				UserService.stopLocationOnLocation(this.userService, (Location) o);
				break;
			case 5:
				UserService.onRecipeStatisticsLocationError(this.userService, (Throwable) o);
				break;

			// Any kind other than 1, 2, 3 and 5, including 0 and 4, ends here, and the argument is
			// treated as an error for the logout handler.
			default:
				UserService.logoutOnUnauthorized(this.userService, (Throwable) o);
				break;
		}
	}
}
