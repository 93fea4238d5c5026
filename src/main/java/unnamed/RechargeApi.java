package unnamed;

import com.dordetra.freeapp2021.entity.reward.LookNumberResponse;
import com.dordetra.freeapp2021.entity.reward.PurchasePaymentResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The recharge calls of the app's server (Retrofit); each sends the request envelope as the form field "data". */
public interface RechargeApi {

    @FormUrlEncoded
    @POST(".")
    Call<LookNumberResponse> lookNumber(@Field("data") String request);

    /** The envelope arrives Base64-encoded. */
    @FormUrlEncoded
    @POST(".")
    Call<PurchasePaymentResponse> purchasePackage(@Field("data") String request);
}
