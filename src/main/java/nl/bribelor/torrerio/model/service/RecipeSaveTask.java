package nl.bribelor.torrerio.model.service;

import java.util.List;

import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe;

/**
 * Completion and error callback for syncing a created recipe.
 */
public final class RecipeSaveTask implements S3.a_2, S3.c_2 {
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
	public void run() {
		// Success path. It hands the recipe and entries captured at construction to the handler.
		UserService.onRecipeSynced(this.userService, this.recipe, this.entries);
	}

	@Override
	public void a(final Object o) {
		// Error path. It gets the same recipe and entries plus the failure, which must be a
		// Throwable.
		UserService.onRecipeSyncError(this.userService, this.recipe, this.entries, (Throwable) o);
	}
}
