package nl.bribelor.torrerio.upgrade;

import L0.h_2;

import android.os.Bundle;
import android.view.View;

import base.BindingActivity;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.internal.Excluder;
import com.google.gson.k_2;

import di.DependencyContainer;

import e5.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import m5.f_2;

import app.converter.a_2;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;

import okhttp3.OkHttpClient;

import validation.ApiService;
import validation.ValidateClickListener;

import app.ui.binding.ButtonsHeaderBinding;

public class ValidateDatabaseActivity extends BindingActivity {

    // Properties
    public ApiService apiService;
    public TranslationService translationService;

    public String feedName;
    public FeedType feedType;

    public List feedList;

    @Override
    public final int getLayoutResId() {
        return 2131558453;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ButtonsHeaderBinding) binding).headerBinding.title.setVisibility(View.GONE);

        ((ButtonsHeaderBinding) binding).headerBinding.titleText.setText(2131887580);
        ((ButtonsHeaderBinding) binding).headerBinding.subtitleText.setText(2131887542);
        ((ButtonsHeaderBinding) binding).headerBinding.actionButton.setVisibility(View.GONE);

        ((ButtonsHeaderBinding) binding).saveButton.setOnClickListener(new ValidateClickListener(this, 0));
        ((ButtonsHeaderBinding) binding).nameInput.setOnClickListener(new ValidateClickListener(this, 1));
        ((ButtonsHeaderBinding) binding).emailInput.setOnClickListener(new ValidateClickListener(this, 2));
        ((ButtonsHeaderBinding) binding).cancelButton.setOnClickListener(new ValidateClickListener(this, 3));

        DependencyContainer dependencies = ((TorreRioApplication) getApplicationContext()).dependencies;
        this.translationService = (TranslationService) dependencies.translationServiceProvider.get();
        PreferenceService preferenceService = (PreferenceService) dependencies.preferenceServiceProvider.get();

        b_2 loggingInterceptor = new b_2();
        loggingInterceptor.c = 4;

        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this));

        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(loggingInterceptor)
                .build();

        h_2 retrofitBuilder = new h_2(8);
        retrofitBuilder.j("http://203.0.113.10/");

        // JSON converter backed by a default Gson setup
        Excluder excluder = Excluder.DEFAULT;
        Map emptyMap = Collections.emptyMap();
        Collections.emptyList();
        Collections.emptyList();
        List emptyList = Collections.emptyList();
        k_2 gson = new k_2(excluder, emptyMap, emptyList);
        ((ArrayList) retrofitBuilder.e).add(new a_2(gson));
        ((ArrayList) retrofitBuilder.f).add(new f_2());
        retrofitBuilder.c = client;

        apiService = (ApiService) retrofitBuilder.n().b(ApiService.class);
    }

    public final void appendLog(String text) {

        String logValue = ((ButtonsHeaderBinding) binding).logText.getText().toString();
        ((ButtonsHeaderBinding) binding).logText.setText(logValue += "\n" + text);
    }

}
