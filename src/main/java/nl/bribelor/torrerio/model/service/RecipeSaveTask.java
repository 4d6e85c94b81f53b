/*
 * Bundles a user service, a created recipe and a list of entries so that one object can act as
 * both the completion action and the error consumer of a recipe sync. Each callback hands all
 * three to a static UserService handler, and the error path casts its argument to Throwable first.
 */
package nl.bribelor.torrerio.model.service;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe;

/**
 * Completion and error callback for syncing a created recipe.
 */
public final class RecipeSaveTask implements Action, Consumer {
	public final UserService userService;
	public final CreatedRecipe recipe;
	public final List entries;

	public RecipeSaveTask(final UserService userService,
	                      final CreatedRecipe recipe,
	                      final List entries) {
		this.userService = userService;
		this.recipe = recipe;
		this.entries = entries;
	}

	@Override
	public void run() throws Exception {
		UserService.onRecipeSynced(this.userService, this.recipe, this.entries);
	}

	@Override
	public void accept(final Object o) throws Exception {
		UserService.onRecipeSyncError(this.userService, this.recipe, this.entries, (Throwable) o);
	}
}
