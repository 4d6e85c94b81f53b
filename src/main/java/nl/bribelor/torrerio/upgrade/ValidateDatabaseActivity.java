/*
 * Sets up a screen that checks the database against a remote validation service and shows a
 * running log of the results. onCreate fills the header, gives four views a ValidateClickListener
 * with its own index, and pulls the translation service from the application's dependency
 * container. It then builds an OkHttp client with persistent cookies and build-dependent logging,
 * and wraps it in a Retrofit instance that uses Gson and RxJava2 adapters. The resulting
 * apiService is only assigned at the very end of onCreate. appendLog adds lines to the subtitle
 * text.
 */
package nl.bribelor.torrerio.upgrade;

import retrofit2.Retrofit;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;

import base.BindingActivity;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.internal.Excluder;
import com.google.gson.Gson;

import di.DependencyContainer;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.converter.GsonConverterFactory;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;

import okhttp3.OkHttpClient;

import validation.ApiService;
import validation.ValidateClickListener;

import app.ui.binding.ButtonsHeaderBinding;
import nl.bribelor.torrerio.R;

public class ValidateDatabaseActivity extends BindingActivity {

    // Properties
    public ApiService apiService;
    /**
     * Set in onCreate from the application's dependency container.
     */
    public TranslationService translationService;

    public String feedName;
    public FeedType feedType;

    public List feedList;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_validate_database;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ButtonsHeaderBinding) binding).headerBinding.iconImage.setVisibility(View.GONE);

        ((ButtonsHeaderBinding) binding).headerBinding.titleText.setText(R.string.validate_database_title);
        ((ButtonsHeaderBinding) binding).headerBinding.messageText.setText(R.string.validate_database_subtitle);
        ((ButtonsHeaderBinding) binding).headerBinding.closeImage.setVisibility(View.GONE);

        ((ButtonsHeaderBinding) binding).saveButton.setOnClickListener(new ValidateClickListener(this, 0));
        ((ButtonsHeaderBinding) binding).nameInput.setOnClickListener(new ValidateClickListener(this, 1));
        ((ButtonsHeaderBinding) binding).emailInput.setOnClickListener(new ValidateClickListener(this, 2));
        ((ButtonsHeaderBinding) binding).cancelButton.setOnClickListener(new ValidateClickListener(this, 3));

        // The cast assumes the application context is always a TorreRioApplication; any other
        // Application class would throw ClassCastException here.
        DependencyContainer dependencies = ((TorreRioApplication) getApplicationContext()).dependencies;
        this.translationService = (TranslationService) dependencies.translationServiceProvider.get();
        PreferenceService preferenceService = (PreferenceService) dependencies.preferenceServiceProvider.get();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the app is built debuggable;
        // release builds log nothing.
        loggingInterceptor.setLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        // Cookies are cached in memory and also written to SharedPreferences, so a session cookie
        // set by the server is sent again on later requests, even after the process restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this));

        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(loggingInterceptor)
                .build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The system property can override the base URL, and the literal is used only when the
        // property is unset.
        retrofitBuilder.baseUrl(System.getProperty("torrerio.validate_url", "http://203.0.113.10/"));

        // JSON converter backed by a default Gson setup
        Excluder excluder = Excluder.DEFAULT;
        Map emptyMap = Collections.emptyMap();
        Collections.emptyList();
        Collections.emptyList();
        List emptyList = Collections.emptyList();
        Gson gson = new Gson();
        // Responses are parsed with a Gson instance in its default configuration.
        retrofitBuilder.addConverterFactory(new GsonConverterFactory(gson));
        // Lets ApiService methods return RxJava2 types instead of plain Calls.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(client);

        // Until this line runs, apiService is null, so anything that reads it must not run before
        // onCreate has finished.
        apiService = retrofitBuilder.build().create(ApiService.class);
    }

    /**
     * Builds the log by reading the subtitle's current text and writing it back with a newline and
     * the new text appended. For example, "A" followed by appendLog("B") gives "A\nB", and
     * starting from empty text gives "\nB" with a leading newline.
     */
    public final void appendLog(String text) {

        String logValue = ((ButtonsHeaderBinding) binding).subtitleText.getText().toString();
        ((ButtonsHeaderBinding) binding).subtitleText.setText(logValue += "\n" + text);
    }

}
