/*
 * Receives a user and an error together and passes both, with the stored user list, to one of two
 * static UserService handlers. The kind given at construction picks the handler.
 */
package nl.bribelor.torrerio.model.service;

import io.reactivex.functions.BiConsumer;

import java.util.List;

import nl.bribelor.torrerio.model.entity.user.User;

/**
 * Similar to {@link UserServiceDispatcher}, but for callbacks receiving a user and an error.
 */
public final class UserResultHandler implements BiConsumer {
	public final int kind;
	public final UserService userService;
	public final List users;

	public UserResultHandler(final UserService userService,
	                         final List users,
	                         final int kind) {
		this.kind = kind;
		this.userService = userService;
		this.users = users;
	}

	@Override
	public final void accept(final Object o,
	                    final Object o2) throws Exception {
		// Only kind 0 reaches the before-sync handler, and every other kind, such as 1 or 7, goes
		// to the after-sync handler; a null argument passes through the casts unchanged.
		switch (this.kind) {
			case 0:
				UserService.onUserUpdatedBeforeSync(this.userService, this.users, (User) o, (Throwable) o2);
				break;

			default:
				UserService.onUserUpdatedAfterSync(this.userService, this.users, (User) o, (Throwable) o2);
				break;
		}
	}
}
