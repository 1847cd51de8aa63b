/*
 * Retrofit callback for the online song request made by MusicActivity. Both outcomes first clear
 * the activity's isRequested flag and then hand off: a reply goes whole to onSuccess, while a
 * failure calls onError with no arguments.
 */
package app.music.callbacks;

import android.util.Log;

import app.data.ResponseMusic;

import com.lorvevex.photovideomaker.ui.music.MusicActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OnlineSongCallback implements Callback<ResponseMusic> {
    public final MusicActivity activity;
    public final Function1<? super Response<ResponseMusic>, Unit> onSuccess;
    public final Function0<Unit> onError;

    public OnlineSongCallback(MusicActivity activity, Function1<? super Response<ResponseMusic>, Unit> onSuccess,
                              Function0<Unit> onError) {
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onResponse(Call<ResponseMusic> call, Response<ResponseMusic> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        activity.isRequested = false;
        Log.d("MusicActivity", "jdoe onResponse: Success");
        onSuccess.invoke(response);
    }

    @Override
    public void onFailure(Call<ResponseMusic> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The flag is cleared before onError runs, so the error handler already sees no request in
        // flight.
        activity.isRequested = false;
        onError.invoke();
        // the failure message is only null-checked, not logged
        Intrinsics.checkNotNullParameter("onFailure:jdoe " + call + " --- " + t, "message");
    }
}
