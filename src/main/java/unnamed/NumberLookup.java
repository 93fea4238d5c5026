package unnamed;

import android.content.Context;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.entity.reward.LookNumberResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The recharge screens' client of the app's server (setting R.string.api_url). */
public class NumberLookup {

    public RechargeApi api;

    public NumberLookup(Context context) {
        api = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_url) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RechargeApi.class);
    }

    /** Sends a Purchase.LookNumber request (an InputModel as JSON); null when the call fails. */
    public LookNumberResponse lookNumber(String request) {
        try {
            return api.lookNumber(request).execute().body();
        } catch (Exception e) {
            return null;
        }
    }
}
