/*
 * Keeps the logged-in user and uploads the recipe statistics the app records. The user fetched
 * from UserApi is cached in _currentUser and stored as the only user row in the database, so _load
 * can restore it after a restart. Login, getMe and logout all pass through _updateLoggedInUser,
 * which also keeps notification topics in step. Recipe statistics are first saved locally, then
 * uploaded one at a time by a callback chain in _syncRecipeList that ends in _finalizeRecipesSync;
 * that step reports an UPDATED_RECIPES_* code to observers and arms a background retry if anything
 * is left. getCreditsLeft combines cached contracts with still-unsynced recipes to give the
 * credits the user can still spend.
 */
package nl.bribelor.torrerio.model.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;

import app.api.UserApi;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.country.Country;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet;
import nl.bribelor.torrerio.model.entity.livestock.Livestock;
import nl.bribelor.torrerio.model.entity.user.ChangePassword;
import nl.bribelor.torrerio.model.entity.user.Contract;
import nl.bribelor.torrerio.model.entity.user.ForgotPassword;
import nl.bribelor.torrerio.model.entity.user.Registration;
import nl.bribelor.torrerio.model.entity.user.Tokens;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipeIngredient;
import nl.bribelor.torrerio.util.ConnectivitySyncReceiver;

import platform.PlatformFeatures;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import timber.log.Timber;

public class UserService extends BaseApiService {

    /**
     * These negative codes are returned by getCreditsLeft instead of a count, so they cannot be
     * mistaken for a balance. CREDITS_NO_CREDITS_LEFT is also a real balance, because the result
     * is floored at 0.
     */
    public static final int CREDITS_NO_CONTRACT_FOUND = -1;
    public static final int CREDITS_CONTRACT_EXPIRED = -2;
    public static final int CREDITS_NOT_LOGGED_IN = -3;
    public static final int CREDITS_NO_CREDITS_LEFT = 0;

    /**
     * Codes sent to observers: 1100 when nothing was pending, 1101 when a sync run left the
     * database empty, and 1102 when recipes remained and a background retry was armed.
     */
    public static final int UPDATED_RECIPES_SYNC_SUCCESSFUL = 1101;
    public static final int UPDATED_RECIPES_SYNC_UNSUCCESSFUL = 1102;
    public static final int UPDATED_RECIPES_NO_SYNC_REQUIRED = 1100;

    /**
     * A recipe whose try count has reached this value is deleted on its next failed upload instead
     * of being kept for retry.
     */
    private static final int MAX_RETRY_COUNT = 10;
    /**
     * Fixed JobScheduler ID. Scheduling again with the same ID replaces the pending job, so
     * repeated failed runs keep a single retry job.
     */
    private static final int BACKGROUND_SYNC_JOB_ID = 0;

    private static final String USER_SERVICE_PREFERENCES = "user_service_preferences";

    private final CalculatorService _calculatorService;
    private final AuthenticationService _authenticationService;
    private final DatabaseService _databaseService;
    private final UserApi _userApi;
    private final LocationService _locationService;
    private final NotificationService _notificationService;

    private final Context _context;

    /**
     * Cached user, null while logged out. Changes go through _updateLoggedInUser so the stored
     * copy and notification subscriptions follow it.
     */
    private User _currentUser;

    public UserService(Context context,
                Retrofit retrofit,
                AuthenticationService authenticationService,
                DatabaseService databaseService,
                CalculatorService calculatorService,
                LocationService locationService,
                NotificationService notificationService) {

        _context = context;
        _authenticationService = authenticationService;
        _databaseService = databaseService;
        _calculatorService = calculatorService;
        _locationService = locationService;
        _notificationService = notificationService;

        _userApi = retrofit.create(UserApi.class);
        // Runs after the field assignments because it needs _databaseService. It restores the user
        // saved by an earlier session, so isLoggedIn can be true right after a restart.
        _load();
    }

    private void _load() {
        User currentUser = _databaseService.queryUser();

        if (currentUser != null)
            _currentUser = currentUser;
    }

    private void _save() {
        // Deleting first keeps at most one user row, and a null _currentUser after logout leaves
        // none.
        _databaseService.deleteAllUsers();

        if (_currentUser != null)
            _databaseService.saveUser(_currentUser);
    }

    /*
     * Retries the sync once the device has network access: through the JobScheduler where
     * supported, otherwise through the ConnectivitySyncReceiver.
     */
    private void _setBackgroundSyncEnabled() {
        // The job needs any network but no charging, so it can run as soon as a connection exists.
        if (PlatformFeatures.supportsJobScheduler) {
            ((JobScheduler)_context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(BACKGROUND_SYNC_JOB_ID,
                    new ComponentName(_context, BackgroundJobService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setRequiresCharging(false).build());
        } else {
            ConnectivitySyncReceiver.setReceiverEnabled(_context, true);
        }
    }

    /**
     * The one place the cached user changes. A logged-in user gets lastUpdated set to now, clears
     * the skip-login flag and is subscribed to notifications. Null unsubscribes all topics. Both
     * cases persist through _save.
     */
    private void _updateLoggedInUser(User loggedInUser) {
        _currentUser = loggedInUser;

        if (loggedInUser != null) {
            _currentUser.setLastUpdated(new Date());
            setLoginSkipped(false);
            _notificationService.subscribeUser(_currentUser);
        } else {
            _notificationService.unsubscribeTopics();
        }

        _save();
    }

    /**
     * Credits one recipe costs, judged from its feed type ignoring case. A type containing
     * _smallholder_ costs 0, one containing _high_ costs 2, and anything else costs 1. The
     * smallholder test runs first, so a type such as a_smallholder_high_b costs 0.
     */
    private int getPriceOfRecipe(CreatedRecipe recipe) {
        if (recipe.getFeedType().toLowerCase().contains("_smallholder_"))
            return 0;
        else if (recipe.getFeedType().toLowerCase().contains("_high_"))
            return 2;

        return 1;
    }

    /**
     * Links each contract to the user's ID before _updateLoggedInUser saves the user, so stored
     * contracts point at their owner. A user with no contract list is saved unchanged.
     */
    private User attachContractsAndUpdateUser(User user) throws Exception {
        if (user.getContracts() != null)
            for (Contract contract : user.getContracts())
                contract.setUserId(user.getId());

        _updateLoggedInUser(user);
        return user;
    }

    /**
     * The tokens are not read; authentication only has to succeed before the user is fetched.
     */
    private SingleSource<User> loadMeAfterLogin(Tokens tokens) throws Exception {
        return getMe();
    }

    /**
     * An authentication failure skips getMe. A 401 from getMe logs the session out again through
     * its doOnError.
     */
    public Single<User> login(String email, String password) {
        // Fetch the user once authenticated
        return _authenticationService.authenticate(email, password).flatMap(this::loadMeAfterLogin).compose(_applySingleSchedulers());
    }

    /**
     * Clears the session in the authentication service, then the cached user, which also removes
     * the stored user and the notification topics.
     */
    public void logout() {
        _authenticationService.logout();
        _updateLoggedInUser(null);
    }

    /**
     * Each success replaces the cached and stored user. doOnError only reacts to an error; the
     * error still reaches the subscriber.
     */
    public Single<User> getMe() {
        // Store the fetched user, log out when the request is unauthorized
        return _userApi.getCurrentUser().map(this::attachContractsAndUpdateUser)
                .doOnError(this::logoutOnUnauthorized)
                .compose(_applySingleSchedulers());
    }

    /**
     * Only HTTP 401 ends the session. Network failures and other status codes keep the cached
     * user.
     */
    private void logoutOnUnauthorized(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException && ((HttpException)throwable).code() == HttpURLConnection.HTTP_UNAUTHORIZED)
            logout();
    }

    /**
     * getMe() is only assembled here. andThen subscribes to it after updateUser completes, so a
     * failed update emits that error and fetches nothing.
     */
    public Single<User> updateMe(User user) {
        Completable updateUser = _userApi.updateUser(user);
        Single<User> me = getMe();

        // Fetch the user again once the update has completed
        return updateUser.andThen(me).compose(_applySingleSchedulers());
    }

    /**
     * Completes when the server accepts the request. The cached user is not touched by this or by
     * the next three calls.
     */
    public Completable changePassword(String oldPassword, String newPassword) {
        return _userApi.changePassword(new ChangePassword(oldPassword, newPassword)).compose(_applyCompletableSchedulers());
    }

    public Completable forgotPassword(String email) {
        return _userApi.requestPasswordReset(new ForgotPassword(email)).compose(_applyCompletableSchedulers());
    }

    public Completable register(Registration registration) {
        return _userApi.register(registration).compose(_applyCompletableSchedulers());
    }

    /**
     * Only the server-side account is deleted here; the cached user and session stay until logout
     * is called.
     */
    public Completable deleteCurrentUser() {
        return _userApi.deleteUser().compose(_applyCompletableSchedulers());
    }

    /**
     * Set when the user chose to go on without an account (LoginActivity.skipLogin), so that the
     * dashboard does not send him to log in; a log in ends it.
     */
    public void setLoginSkipped(boolean skipped) {
        // Stored in private SharedPreferences (mode 0) with apply, which writes asynchronously.
        // isLoginSkipped reads false when the flag was never set.
        _context.getSharedPreferences(USER_SERVICE_PREFERENCES, 0).edit().putBoolean("login_skipped", skipped).apply();
    }

    public boolean isLoginSkipped() {
        return _context.getSharedPreferences(USER_SERVICE_PREFERENCES, 0).getBoolean("login_skipped", false);
    }

    public boolean isLoggedIn() {
        // Both must hold. A cached user without AuthenticationService reporting a login, or the
        // reverse, counts as logged out.
        return _currentUser != null && _authenticationService.isLoggedIn();
    }

    /**
     * Saves the information and statistics of the users' recipe to the application database,
     * adds the user's location and then attempts to sync the pending recipe statistics.
     *
     * @param result Result of the calculation
     * @param sachet The sachet that will be included (can be null)
     * @param weight The total weight to be included
     * @param livestock The livestock the recipe is intended for
     * @param feedType Which type of feed the recipe is intended for
     * @param recipeId ID of the recipe
     * @param days Amount of days the livestock will consume the recipe
     * @param heads Amount of livestock the recipe is intended for
     */
    public Completable sendRecipeStatistics(CalculationResult result,
                                        Sachet sachet,
                                        Double weight,
                                        Livestock livestock,
                                        FeedType feedType,
                                        Long recipeId,
                                        Integer days,
                                        Integer heads) {

        // Runs on the io scheduler when the Completable is subscribed, and reads _currentUser's
        // ID, so a user must be cached. Each ingredient's weight is the total weight times its
        // ratio: 100 kg at ratio 0.25 gives 25 kg.
        Callable<CreatedRecipe> saveRecipe = () -> {
            CreatedRecipe recipe = new CreatedRecipe(_currentUser.getId(),
                    livestock.getReferenceName(),
                    feedType.getReferenceName(),
                    recipeId,
                    days,
                    heads,
                    null,
                    null,
                    0);

            recipe.setIngredients(new ArrayList<>());
            double weightInKilograms;

            for (Map.Entry<Ingredient, Double> entry : result.getRatioMap().entrySet()) {
                Ingredient ingredient = entry.getKey();
                double ratio = entry.getValue();
                weightInKilograms = weight * ratio;

                recipe.getIngredients().add(new CreatedRecipeIngredient(recipe,
                        ingredient.getReferenceName(),
                        weightInKilograms,
                        ingredient.getPrice(_databaseService, this)));
            }

            // The sachet is stored as one more ingredient with its own weight and a price per
            // kilogram. A sachet priced 6 that weighs 2 kg gets 3.
            if (sachet != null) {
                weightInKilograms = _calculatorService.getSachetWeight(sachet, weight);
                double price = _calculatorService.getSachetPrice(sachet, weight, _databaseService, null);
                double pricePerKg = price / weightInKilograms;

                recipe.getIngredients().add(new CreatedRecipeIngredient(recipe,
                        sachet.getReferenceName(),
                        weightInKilograms,
                        pricePerKg));
            }

            // Saved before the location is requested, because zip subscribes to its sources in
            // order. If the location then fails, the recipe is kept without coordinates.
            _databaseService.saveCreatedRecipe(recipe);
            return recipe;
        };

        Single<CreatedRecipe> saveRecipeSingle =
                Single.fromCallable(saveRecipe);

        // Location updates only run while the location is being requested
        Single<Location> locationSingle =
                _locationService.getLocation()
                        .doOnSubscribe(this::startLocationUpdates)
                        .doOnError(this::stopLocationOnError)
                        .doOnSuccess(this::stopLocationOnLocation);

        // Combine the saved recipe with the location
        Single<Integer> recipeWithLocation = Single.zip(
                saveRecipeSingle, locationSingle,
                this::saveLocationAndSyncRecipe);

        // doOnError logs and still syncs whatever is pending, while the error itself passes on to
        // the Completable's subscriber. The chain subscribes on io and delivers on the main
        // thread.
        return Completable.fromSingle(
                recipeWithLocation.doOnError(this::onRecipeStatisticsLocationError))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves the recipe again, now with coordinates, before syncing, so the upload carries the
     * location. The 0 result is not read, because Completable.fromSingle drops the success value.
     */
    private Integer saveLocationAndSyncRecipe(CreatedRecipe recipe, Location location) throws Exception {
        recipe.setLocation(location.getLatitude(), location.getLongitude());
        _databaseService.saveCreatedRecipe(recipe);
        syncRecipeStatistics();
        return 0;
    }

    /**
     * Stops location updates once a fix arrives. stopLocationOnError does the same on failure, so
     * updates begun in startLocationUpdates last for one request only.
     */
    private void stopLocationOnLocation(Location location) throws Exception {
        _locationService.onStop();
    }

    private void stopLocationOnError(Throwable throwable) throws Exception {
        _locationService.onStop();
    }

    private void startLocationUpdates(Disposable d) throws Exception {
        _locationService.onStart();
    }

    /**
     * Reached by an error from either source of the zip, not only the location. Pending recipes
     * are synced anyway, so a recipe saved without coordinates is still uploaded.
     */
    private void onRecipeStatisticsLocationError(Throwable error) throws Exception {
        Timber.w(error, "Unable to determine user location for recipe statistics.");
        syncRecipeStatistics();
    }

    /**
     * Deletes the uploaded recipe from the database and refreshes the user so contract credits
     * match the server. The chain then continues with remainingRecipes whether that refresh
     * succeeds or fails.
     */
    private void onRecipeSynced(CreatedRecipe savedRecipe, List<CreatedRecipe> remainingRecipes) throws Exception {
        Timber.d("Successfully synced recipe statistic created at %s", savedRecipe.getCreated().toString());

        _databaseService.deleteCreatedRecipe(savedRecipe);

        getMe().subscribe(
                (User updatedUser, Throwable throwable) -> onUserUpdatedAfterSync(remainingRecipes, updatedUser, throwable));
    }

    /**
     * The retry limit is checked before the error type. syncRecipeStatistics raises tryCount
     * before each upload, so a recipe is dropped on the first failure after its count reaches
     * MAX_RETRY_COUNT.
     */
    private void onRecipeSyncError(CreatedRecipe errorRecipe, List<CreatedRecipe> remainingRecipes, Throwable error) throws Exception {
        if (errorRecipe.getTryCount() >= MAX_RETRY_COUNT) {
            _databaseService.deleteCreatedRecipe(errorRecipe);
            return;
        }

        if (error instanceof HttpException) {
            HttpException retrofitError = (HttpException)error;

            // HTTP 402 means the server refused the recipe for lack of credits. The recipe is
            // dropped and the user is refreshed before the remaining recipes continue.
            if (retrofitError.code() == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                Timber.w("We let the user in but he did not have enough credits! Too late now...");
                _databaseService.deleteCreatedRecipe(errorRecipe);

                getMe().subscribe(
                        (User updatedUser, Throwable throwable) -> onUserUpdatedBeforeSync(remainingRecipes, updatedUser, throwable));
                return;
            } else if (retrofitError.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                Timber.w("The user does not exist anymore...");
                _databaseService.deleteCreatedRecipe(errorRecipe);
            }
        }

        // After any other error the recipe stays in the database with its raised try count.
        // _finalizeRecipesSync then finds it and arms the background retry.
        Timber.w(error, "Error while syncing recipe statistics! Will retry later.");
        _syncRecipeList(remainingRecipes);
    }

    /**
     * Continues the chain after the 402 refresh; a failed refresh is only logged.
     */
    private void onUserUpdatedBeforeSync(List<CreatedRecipe> remainingRecipes, User updatedUser, Throwable throwable) throws Exception {
        if (updatedUser != null)
            Timber.i("User updated.");

        if (throwable != null)
            Timber.w(throwable, "Unable to update user.");

        _syncRecipeList(remainingRecipes);
    }

    private static void logSyncedCurrentUserBody(User user) throws Exception {
        Timber.d("Synchronized data of current user (ID: %s)", user.getId());
    }

    /**
     * A failure here leaves _currentUser in place; only the 401 handling in getMe clears it.
     */
    private static void logSyncCurrentUserErrorBody(Throwable error) throws Exception {
        Timber.w(error, "Cannot sync current user! Luckily we already have a cached version.");
    }

    /**
     * Same handling as onUserUpdatedBeforeSync, used after a successful upload.
     */
    private void onUserUpdatedAfterSync(List<CreatedRecipe> remainingRecipes, User updatedUser, Throwable throwable) throws Exception {
        if (updatedUser != null)
            Timber.i("User updated.");

        if (throwable != null)
            Timber.w(throwable, "Unable to update user.");

        _syncRecipeList(remainingRecipes);
    }

    /**
     * True when the database holds at least one created recipe; a null list counts as nothing
     * pending. It queries each time, so it reflects deletions made during a sync.
     */
    public boolean areRecipesOutOfSync() {
        List<CreatedRecipe> createdRecipes = _databaseService.queryAllCreatedRecipes();

        if (createdRecipes != null && createdRecipes.size() > 0) {
            Timber.d("%d recipe statistics awaiting synchronization...", createdRecipes.size());
            return true;
        }

        Timber.d("No recipe statistics awaiting synchronization.");
        return false;
    }

    /**
     * Starts a sync run. Observers get UPDATED_RECIPES_NO_SYNC_REQUIRED here when nothing is
     * pending; otherwise the code comes from _finalizeRecipesSync at the end of the chain.
     */
    public void syncRecipeStatistics() {
        if (!areRecipesOutOfSync()) {
            Timber.d("Recipe statistics sync not required, app is in-sync.");
            setChanged();
            notifyObservers(UPDATED_RECIPES_NO_SYNC_REQUIRED);
            clearChanged();
            return;
        }

        // Queried again because areRecipesOutOfSync returns only a flag. The second check covers
        // the list changing between the two queries.
        List<CreatedRecipe> createdRecipes = _databaseService.queryAllCreatedRecipes();

        if (createdRecipes == null || createdRecipes.isEmpty()) {
            Timber.w("Wanted to sync recipes, but the list is empty!");
            setChanged();
            notifyObservers(UPDATED_RECIPES_NO_SYNC_REQUIRED);
            clearChanged();
            return;
        }

        // Each pending recipe counts one attempt per run. The counts are saved before any upload,
        // so they are kept even if the run never finishes.
        for (CreatedRecipe recipe : createdRecipes)
            recipe.increaseTryCount();

        _databaseService.saveCreatedRecipes(createdRecipes);
        _syncRecipeList(createdRecipes);
    }

    /**
     * Uploads recipes one at a time: each request's callback calls this method again with the
     * rest, so requests never overlap. With three recipes it sends the first and recurses on two,
     * then one. On the empty list it runs _finalizeRecipesSync.
     */
    private void _syncRecipeList(List<CreatedRecipe> recipesToSync) {
        Timber.i("%d recipe statistic(s) left to sync...", recipesToSync.size());

        if (recipesToSync.isEmpty()) {
            _finalizeRecipesSync();
            return;
        }

        CreatedRecipe currentRecipe = recipesToSync.get(0);
        // subList is a view on the same list, not a copy, so the list must not change structurally
        // while the chain runs.
        List<CreatedRecipe> remainingRecipes = recipesToSync.subList(1, recipesToSync.size());

        // Each recipe continues with the rest of the list, whether it succeeded or not
        _userApi.createRecipe(currentRecipe.getUserId(), currentRecipe)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackCompletableObserver(
                        error -> onRecipeSyncError(currentRecipe, remainingRecipes, error),
                        () -> onRecipeSynced(currentRecipe, remainingRecipes)
                ));
    }

    /**
     * Judges the result from what is left in the database, not from the callbacks. Recipes kept
     * for retry make the run unsuccessful and arm the background job or receiver.
     */
    private void _finalizeRecipesSync() {
        int syncResult;

        if (!areRecipesOutOfSync()) {
            Timber.d("Recipe statistics sync finished with a successful result! :)");
            setChanged();
            syncResult = UPDATED_RECIPES_SYNC_SUCCESSFUL;
        } else {
            Timber.d("Recipe statistic sync finished with item remaining to be synced :(");
            Timber.d("We will retry when the user has an active internet connection.");
            _setBackgroundSyncEnabled();
            setChanged();
            syncResult = UPDATED_RECIPES_SYNC_UNSUCCESSFUL;
        }

        notifyObservers(syncResult);
        clearChanged();
    }

    public User getCurrentUser() {
        return _currentUser;
    }

    /**
     * Returns the currency of the user's country as stored in the database. It is null when logged
     * out, when the user has no country, or when that country is not stored.
     */
    public String getUserCurrency() {
        if (_currentUser != null && _currentUser.getCountry() != null) {
            Country userCountry = _databaseService.getCountryForId(_currentUser.getCountry());
            if (userCountry == null)
                return null;

            return userCountry.getCurrencyCode();
        }

        return null;
    }

    /**
     * @return The amount of credits the user currently has, or a negative value if the user does <br/>
     * not have a contract, if the contract has expired or if the user is not logged in.
     */
    public int getCreditsLeft() {
        if (isLoggedIn()) {

            // No contract at all
            if (_currentUser.getContracts() == null)
                return CREDITS_NO_CONTRACT_FOUND;

            // Find all contracts that are still active
            List<Contract> activeContracts = new ArrayList<>();

            for (Contract contract : _currentUser.getContracts())
                if (contract.getExpiryDate().after(new Date()))
                    activeContracts.add(contract);

            // No active contracts found
            if (activeContracts.size() == 0 && _currentUser.getContracts().size() > 0)
                return CREDITS_CONTRACT_EXPIRED;

            // No active contract found
            if (activeContracts.isEmpty())
                return CREDITS_NO_CONTRACT_FOUND;

            // Add up all credits of each active contract
            int totalCredits = 0;

            // Contracts with null credits add nothing. Example: active contracts with 10 and null
            // credits give 10. Unsynced recipes of this user with a _high_ feed and a plain one
            // then take 2 and 1, leaving 7.
            for (Contract contract : activeContracts)
                if (contract.getCredits() != null)
                    totalCredits += contract.getCredits();

            Calendar lastUpdatedCalendar = Calendar.getInstance();

            if (_currentUser.getLastUpdated() != null)
                lastUpdatedCalendar.setTime(_currentUser.getLastUpdated());
            else
                Timber.e("User has no update date set! How is this possible?");

            Timber.d("According to the user, he has %d credits remaining.", totalCredits);

            // Subtract all created, but unsynced recipes from the available credits
            List<CreatedRecipe> unsyncedRecipes = _databaseService.queryAllCreatedRecipes();

            // Subtracts each unsynced recipe's price (0, 1 or 2 from getPriceOfRecipe), since the
            // server has not charged for it yet. Recipes with another user's ID are skipped.
            if (unsyncedRecipes != null)
                for (CreatedRecipe recipe : unsyncedRecipes) {
                    Timber.d("Unsynced recipe found, subtracting one from available credits.");

                    // Recipes without a user are counted for the current user
                    if (recipe.getUserId() == null || recipe.getUserId().equals(_currentUser.getId()))
                        totalCredits -= getPriceOfRecipe(recipe);
                }

            Timber.d("User has %d credits in total, after counting unsynced recipes.", totalCredits);

            // The user has one or more active contracts; the credits left never drop below zero
            return (totalCredits > 0) ? totalCredits : CREDITS_NO_CREDITS_LEFT;
        }

        // User not logged in
        return CREDITS_NOT_LOGGED_IN;
    }

    /**
     * Attempt to sync all local data to the server
     */
    public void syncAll() {
        // The user is refreshed only when logged in, but pending recipe statistics are synced
        // either way.
        if (isLoggedIn())
            syncCurrentUser();
        syncRecipeStatistics();
    }

    private void syncCurrentUser() {
        // Errors are only logged, so the cached user stays in use. A 401 still logs out through
        // getMe's doOnError.
        getMe().subscribe(new ConsumerSingleObserver<>(
                UserService::logSyncedCurrentUserBody,
                UserService::logSyncCurrentUserErrorBody));
    }

    /*
     * Static forms of the handlers above, for the callback classes beside this one
     * (UserServiceDispatcher, UserResultHandler, RecipeSaveTask) and the recipe+location zip.
     */
    static SingleSource<User> loadMeAfterLogin(UserService service, Tokens tokens) throws Exception {
        return service.loadMeAfterLogin(tokens);
    }

    static User attachContractsAndUpdateUser(UserService service, User user) throws Exception {
        return service.attachContractsAndUpdateUser(user);
    }

    static void logoutOnUnauthorized(UserService service, Throwable throwable) throws Exception {
        service.logoutOnUnauthorized(throwable);
    }

    static void startLocationUpdates(UserService service, Disposable d) throws Exception {
        service.startLocationUpdates(d);
    }

    static void stopLocationOnError(UserService service, Throwable throwable) throws Exception {
        service.stopLocationOnError(throwable);
    }

    static void stopLocationOnLocation(UserService service, Location location) throws Exception {
        service.stopLocationOnLocation(location);
    }

    static void onRecipeStatisticsLocationError(UserService service, Throwable error) throws Exception {
        service.onRecipeStatisticsLocationError(error);
    }

    /**
     * Public form of saveLocationAndSyncRecipe that takes the service as an argument, so code
     * outside this class can finish a recipe with its location.
     */
    public static Integer storeRecipe(UserService service, CreatedRecipe recipe, Location location) throws Exception {
        return service.saveLocationAndSyncRecipe(recipe, location);
    }

    static void onRecipeSynced(UserService service, CreatedRecipe savedRecipe, List<CreatedRecipe> remainingRecipes) throws Exception {
        service.onRecipeSynced(savedRecipe, remainingRecipes);
    }

    static void onRecipeSyncError(UserService service, CreatedRecipe errorRecipe, List<CreatedRecipe> remainingRecipes, Throwable error) throws Exception {
        service.onRecipeSyncError(errorRecipe, remainingRecipes, error);
    }

    static void onUserUpdatedBeforeSync(UserService service, List<CreatedRecipe> remainingRecipes, User updatedUser, Throwable throwable) throws Exception {
        service.onUserUpdatedBeforeSync(remainingRecipes, updatedUser, throwable);
    }

    static void onUserUpdatedAfterSync(UserService service, List<CreatedRecipe> remainingRecipes, User updatedUser, Throwable throwable) throws Exception {
        service.onUserUpdatedAfterSync(remainingRecipes, updatedUser, throwable);
    }
}
