// Stand-in for the support library's font provider query: the status and font list come back as AppProvider's flags and data.
package app.torrerio.support;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

final class FontFetcher {
    private FontFetcher() {
    }

    static AppProvider fetchFonts(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        return new AppProvider(result.getStatusCode(), (Object) result.getFonts());
    }
}
