/*
 * Acts as one of several unrelated helpers, chosen by what the constructor put in data and flags.
 * Each method casts data to the type it needs, so calling a method that does not match the role
 * throws ClassCastException. The Context constructor holds AlertParams and a dialog theme, which
 * the set methods fill before buildDialog or showDialog reads them. Constructor value 6 gives an
 * int array whose written slots setIntAt records as bits in flags for getFlaggedValue, and value 9
 * gives a format and quality for transcode. get builds the object numbered by flags from a
 * DependencyContainer, and perform applies flags as a bottom sheet state.
 */
package app.torrerio.support;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import auth.AuthInterceptor;

import com.google.gson.GsonBuilder;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.internal.Excluder;

import config.NoteMarkers;

import app.converter.GsonConverterFactory;

import di.AcceptJsonInterceptor;
import di.DependencyContainer;

import dialog.AlertParams;

import com.bumptech.glide.load.engine.Resource;

import inject.Provider;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import json.CreatedRecipeAdapter;
import json.FieldExclusionStrategy;

import com.bumptech.glide.load.Options;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe;
import nl.bribelor.torrerio.model.service.AuthenticationService;
import nl.bribelor.torrerio.model.service.CalculatorService;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.LocationService;
import nl.bribelor.torrerio.model.service.NotificationService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.RatingPreferenceService;
import nl.bribelor.torrerio.model.service.ReviewService;
import nl.bribelor.torrerio.model.service.SupplierService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.model.service.VoucherService;

import okhttp3.OkHttpClient;

import com.google.gson.reflect.TypeToken;

import retrofit2.Retrofit;
import java.util.Objects;

import timing.Timeouts;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import work.Outcome;

// Multi-purpose holder: dialog builder, int settings array, bitmap transcoder and
// dependency provider, each using data and flags in its own way.
public final class AppProvider implements Provider, AccessibilityViewCommand, ResourceTranscoder {
    /**
     * Holds whichever object the constructor chose, and its runtime type decides which methods can
     * be called without a cast failure.
     */
    public Object data;
    /**
     * Means a theme id, a bit set of written slots, a compress quality, a provider index or a
     * sheet state, depending on the role.
     */
    public int flags;

    /**
     * Stores both values unchanged, so the caller picks the role by what it passes, for example a
     * DependencyContainer with an index for get.
     */
    public AppProvider(int start, Object values) {
        data = values;
        flags = start;
    }

    /**
     * Same assignment as the Object overload; Java picks this one when the second argument's
     * static type is Serializable.
     */
    public AppProvider(int start, Serializable limit) {
        flags = start;
        data = limit;
    }

    /**
     * Wraps a list with flags left at zero.
     */
    public AppProvider(ArrayList pageViews) {
        this.flags = 0;
        data = pageViews;
    }

    /**
     * Value 6 makes a ten-slot int array with no slots marked, and 9 selects JPEG at quality 100
     * for transcode. Any other value stores Outcome.SUCCESS with flags left at zero.
     */
    public AppProvider(int limit) {
        switch (limit) {
            case 6:
                data = new int[10];
                return;
            case 9:
                data = Bitmap.CompressFormat.JPEG;
                flags = 100;
                return;
            default:
                data = Outcome.SUCCESS;
                return;
        }
    }

    public AppProvider(Context context) {
        // The theme is resolved starting from 0 and kept in flags, and the wrapper context uses a
        // second resolution seeded with that result. buildDialog later hands the id in flags to
        // AlertDialog.Builder.
        int resolvedTheme = AlertParams.resolveDialogTheme(context, 0);
        data = new AlertParams(new ContextThemeWrapper(context, AlertParams.resolveDialogTheme(context, resolvedTheme)));
        flags = resolvedTheme;
    }

    /**
     * A custom title view takes the place of both title and icon.
     */
    public AlertDialog buildDialog() {
        // Copies every set field of the params into a fresh builder, and skips null fields so the
        // builder is not given empty values.
        AlertParams data = (AlertParams) this.data;
        ContextThemeWrapper contextParam = (ContextThemeWrapper) data.context;
        AlertDialog.Builder controller = new AlertDialog.Builder(contextParam, flags);
        if (data.customTitleView != null) {
            controller.setCustomTitle(data.customTitleView);
        } else {
            if (data.title != null) {
                controller.setTitle(data.title);
            }
            if (data.icon != null) {
                controller.setIcon(data.icon);
            }
        }
        if (data.message != null) {
            controller.setMessage(data.message);
        }
        if (data.positiveButtonText != null) {
            // A button is added only when its text is set.
            controller.setPositiveButton(data.positiveButtonText, data.positiveButtonListener);
        }
        if (data.negativeButtonText != null) {
            controller.setNegativeButton(data.negativeButtonText, data.negativeButtonListener);
        }
        // List content takes one of four forms, and in both the single-choice and plain cases the
        // adapter wins over items. For example, isSingleChoice with both adapter and items set
        // uses the adapter with checkedItem and ignores items.
        if (data.items != null || data.adapter != null) {
            ListAdapter listAdapter = data.adapter;
            if (data.isSingleChoice && listAdapter != null) {
                controller.setSingleChoiceItems(listAdapter, data.checkedItem, data.onClickListener);
            } else if (data.isSingleChoice) {
                controller.setSingleChoiceItems(data.items, data.checkedItem, data.onClickListener);
            } else if (listAdapter != null) {
                controller.setAdapter(listAdapter, data.onClickListener);
            } else {
                controller.setItems(data.items, data.onClickListener);
            }
        }
        AlertDialog result = controller.create();
        // A non-cancelable dialog ignores back presses and outside touches, while a cancelable one
        // is also made to close on an outside touch.
        result.setCancelable(data.cancelable);
        if (data.cancelable) {
            result.setCanceledOnTouchOutside(true);
        }
        // The cancel listener is always cleared, so callers learn of closing only through the
        // dismiss listener, which Android dialogs also call after a cancel.
        result.setOnCancelListener(null);
        result.setOnDismissListener(data.onDismissListener);
        // The key listener is attached only when one was set in the params.
        DialogInterface.OnKeyListener d = data.onKeyListener;
        if (d != null) {
            result.setOnKeyListener(d);
        }
        return result;
    }

    public int getFlaggedValue() {
        // Bit 0x80 is bit 7, which setIntAt sets when slot 7 is written. For example, after
        // setIntAt(7, 42) this returns 42, and before any write to slot 7 it returns 65535.
        if ((flags & 0x80) != 0) {
            return ((int[]) data)[7];
        }
        return 65535;
    }

    /**
     * Resolves the string through the params' themed context right away and replaces any earlier
     * message, so it must run before buildDialog to take effect.
     */
    public void setMessageRes(int res) {
        AlertParams ebuilder = (AlertParams) data;
        CharSequence text = ebuilder.context.getText(res);
        ebuilder.message = text;
    }

    /**
     * Stores the text and listener together. The listener may be null, and the button still
     * appears because buildDialog tests only the text.
     */
    public void setPositiveButton(int res, DialogInterface.OnClickListener listener) {
        AlertParams ebuilder = (AlertParams) data;
        CharSequence text = ebuilder.context.getText(res);
        ebuilder.positiveButtonText = text;
        ebuilder.positiveButtonListener = listener;
    }

    /**
     * Resolves the title immediately and overwrites any earlier one, and a custom title view, if
     * set, is used in its place.
     */
    public void setTitleRes(int res) {
        AlertParams ebuilder = (AlertParams) data;
        CharSequence text = ebuilder.context.getText(res);
        ebuilder.title = text;
    }

    public void showDialog() {
        // Builds a fresh dialog on every call, so calling this twice shows two dialogs.
        AlertDialog dialog = buildDialog();
        dialog.show();
    }

    public void setIntAt(int index, int value) {
        // Negative indexes are dropped here and indexes past the end below, leaving both flags and
        // the array unchanged.
        if (index < 0) return;
        int[] values = (int[]) data;
        if (index >= values.length) return;
        // Marks the slot as written before storing. With the ten-slot array the shift stays within
        // 1 << 9, and index 7 adds 0x80.
        flags = flags | (1 << index);
        values[index] = value;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Compresses into memory using data as the format and flags as the quality (JPEG at 100
        // from the value-9 constructor), then wraps the bytes as a new resource.
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        bitmap.compress((Bitmap.CompressFormat) data, flags, result);
        // The source bitmap resource is recycled once it is compressed, so it must not be used
        // after transcode returns.
        resource.recycle();
        return new BytesResource(result.toByteArray());
    }

    @Override
    public Object get() {
        // flags picks which of twenty objects, numbered 0 to 19, is built, and each case pulls its
        // inputs from the container's providers in the order shown. An unknown number throws
        // AssertionError carrying that number.
        DependencyContainer appModule = (DependencyContainer) data;
        int which = flags;
        switch (which) {
            case 0: {
                Context context = (Context) appModule.contextProvider.get();
                // Calling getClass on a module field acts as a null check, so a null
                // databaseHelper or provider throws NullPointerException before anything is built.
                appModule.databaseHelper.getClass();
                return new RatingPreferenceService(context);
            }
            case 1: {
                // Returns the application object held in sqlDatabase.delegate instead of building
                // one, and refuses null with the message below.
                TorreRioApplication application = (TorreRioApplication) appModule.sqlDatabase.delegate;
                if (application == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return application;
            }
            case 2: {
                Context context = (Context) appModule.contextProvider.get();
                Retrofit retrofit = (Retrofit) appModule.retrofitProvider.get();
                AuthenticationService authenticationService = (AuthenticationService) appModule.authenticationServiceProvider.get();
                DatabaseService databaseService = (DatabaseService) appModule.databaseServiceProvider.get();
                CalculatorService calculatorService = (CalculatorService) appModule.calculatorServiceProvider.get();
                LocationService locationService = (LocationService) appModule.locationServiceProvider.get();
                NotificationService notificationService = (NotificationService) appModule.notificationServiceProvider.get();
                appModule.databaseHelper.getClass();
                // UserService gets seven collaborators, and each provider is asked once per call
                // of get, so whether instances are shared depends on those providers.
                return new UserService(context, retrofit, authenticationService, databaseService, calculatorService, locationService, notificationService);
            }
            case 3: {
                OkHttpClient client = (OkHttpClient) appModule.clientProvider.get();
                Gson gson = (Gson) appModule.gsonProvider.get();
                appModule.provider.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                String url = NoteMarkers.url;
                // The torrerio.base_url system property overrides NoteMarkers.url when it is set.
                builder.baseUrl(System.getProperty("torrerio.base_url", url));
                // Gson and the client are checked before use, and each check fails with a
                // NullPointerException whose message names the missing argument.
                if (gson == null) {
                    throw new NullPointerException("gson == null");
                }
                GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
                builder.addConverterFactory(converterFactory);
                RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
                builder.addCallAdapterFactory(callAdapterFactory);
                Objects.requireNonNull(client, "client == null");
                builder.client(client);
                // Cases 3 and 7 build the same Retrofit setup and differ only in reading
                // clientProvider here and authClientProvider there.
                return builder.build();
            }
            case 4: {
                AuthInterceptor interceptor = (AuthInterceptor) appModule.authInterceptorProvider.get();
                appModule.provider.getClass();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // The auth interceptor is added before the JSON one, and OkHttp runs application
                // interceptors in the order they were added.
                clientBuilder.addInterceptor(interceptor);
                TimeUnit unit = TimeUnit.SECONDS;
                // All three timeouts take the same value from Timeouts, given in milliseconds.
                clientBuilder.connectTimeout(Timeouts.timeoutMillis(unit), TimeUnit.MILLISECONDS);
                clientBuilder.readTimeout(Timeouts.timeoutMillis(unit), TimeUnit.MILLISECONDS);
                clientBuilder.writeTimeout(Timeouts.timeoutMillis(unit), TimeUnit.MILLISECONDS);
                // Case 8 builds the same timeouts but adds only AcceptJsonInterceptor(0) and no
                // auth interceptor.
                clientBuilder.addInterceptor(new AcceptJsonInterceptor(1));
                return clientBuilder.build();
            }
            case 5: {
                AuthenticationService authenticationService = (AuthenticationService) appModule.authenticationServiceProvider.get();
                appModule.provider.getClass();
                return new AuthInterceptor(authenticationService);
            }
            case 6: {
                // Reads authRetrofitProvider rather than the retrofitProvider that the other
                // services use.
                Retrofit retrofit = (Retrofit) appModule.authRetrofitProvider.get();
                DatabaseService databaseService = (DatabaseService) appModule.databaseServiceProvider.get();
                appModule.databaseHelper.getClass();
                return new AuthenticationService(retrofit, databaseService);
            }
            case 7: {
                OkHttpClient client = (OkHttpClient) appModule.authClientProvider.get();
                Gson gson = (Gson) appModule.gsonProvider.get();
                appModule.provider.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                String url = NoteMarkers.url;
                builder.baseUrl(System.getProperty("torrerio.base_url", url));
                if (gson == null) {
                    throw new NullPointerException("gson == null");
                }
                GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
                builder.addConverterFactory(converterFactory);
                RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
                builder.addCallAdapterFactory(callAdapterFactory);
                Objects.requireNonNull(client, "client == null");
                builder.client(client);
                return builder.build();
            }
            case 8: {
                appModule.provider.getClass();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(Timeouts.timeoutMillis(unit), TimeUnit.MILLISECONDS);
                clientBuilder.readTimeout(Timeouts.timeoutMillis(unit), TimeUnit.MILLISECONDS);
                clientBuilder.writeTimeout(Timeouts.timeoutMillis(unit), TimeUnit.MILLISECONDS);
                clientBuilder.addInterceptor(new AcceptJsonInterceptor(0));
                return clientBuilder.build();
            }
            case 9: {
                appModule.provider.getClass();
                GsonBuilder gsonBuilder = new GsonBuilder();
                // The first strategy applies to serialization only and the second to
                // deserialization only.
                gsonBuilder.addSerializationExclusionStrategy(new FieldExclusionStrategy(true))
                        .addDeserializationExclusionStrategy(new FieldExclusionStrategy(false));
                // Registers a custom adapter that Gson uses for CreatedRecipe in both directions.
                CreatedRecipeAdapter recipeAdapter = new CreatedRecipeAdapter();
                gsonBuilder.registerTypeAdapter(CreatedRecipe.class, recipeAdapter);
                return gsonBuilder.create();
            }
            case 10: {
                appModule.databaseHelper.getClass();
                // DatabaseService takes no inputs, so only the null check runs first.
                return new DatabaseService();
            }
            case 11: {
                PreferenceService preferenceService = (PreferenceService) appModule.preferenceServiceProvider.get();
                appModule.databaseHelper.getClass();
                return new CalculatorService(preferenceService);
            }
            case 12: {
                Context context = (Context) appModule.contextProvider.get();
                DatabaseService databaseService = (DatabaseService) appModule.databaseServiceProvider.get();
                appModule.databaseHelper.getClass();
                return new PreferenceService(context, databaseService);
            }
            case 13: {
                Context context = (Context) appModule.contextProvider.get();
                appModule.databaseHelper.getClass();
                return new LocationService(context);
            }
            case 14: {
                Context context = (Context) appModule.contextProvider.get();
                appModule.databaseHelper.getClass();
                return new NotificationService(context);
            }
            case 15: {
                Context context = (Context) appModule.contextProvider.get();
                appModule.databaseHelper.getClass();
                return new TranslationService(context);
            }
            case 16: {
                Context context = (Context) appModule.contextProvider.get();
                appModule.databaseHelper.getClass();
                return new ImageService(context);
            }
            case 17: {
                Retrofit retrofit = (Retrofit) appModule.retrofitProvider.get();
                appModule.databaseHelper.getClass();
                return new ReviewService(retrofit);
            }
            case 18: {
                Retrofit retrofit = (Retrofit) appModule.retrofitProvider.get();
                appModule.databaseHelper.getClass();
                return new VoucherService(retrofit);
            }
            case 19: {
                Context context = (Context) appModule.contextProvider.get();
                Retrofit retrofit = (Retrofit) appModule.retrofitProvider.get();
                appModule.databaseHelper.getClass();
                return new SupplierService(context, retrofit);
            }
            default:
                throw new AssertionError(which);
        }
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        Object behavior = data;
        int oldValue = flags;
        ((BottomSheetBehavior) behavior).setState(oldValue);
        return true;
    }
}
