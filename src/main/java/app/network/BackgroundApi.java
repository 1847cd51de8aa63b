package app.network;

import app.data.ResponseMusic;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The music server's catalogue, read through Retrofit from the base URL that BaseUrl gives.
 */
public interface BackgroundApi {
    /** One page of the catalogue: up to limit entries, starting at offset. */
    @GET("api/music")
    Call<ResponseMusic> getMusicList(@Query("limit") int limit, @Query("offset") int offset);
}
