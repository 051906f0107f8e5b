/*
 * Checks which HttpObserver callback a one-shot stream reaches, and what each callback is given.
 * Replies whose msg is "ok" or "fail" must reach onSucceeded, while any other msg and any stream
 * error must reach onFailed. outcome subscribes, records the callback in a string and returns that
 * string.
 */
package com.ls.rxhttp.lisenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ls.rxhttp.response.DetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpObserverTest {

    private static DetailResponse<String> reply(String msg) {
        // Builds the reply by parsing JSON, so reply("ok") parses {"msg":"ok","data":"d"}; the
        // anonymous TypeToken keeps the String type argument that Gson needs.
        return new Gson().fromJson("{\"msg\":\"" + msg + "\",\"data\":\"d\"}",
                new TypeToken<DetailResponse<String>>() {}.getType());
    }

    /** Subscribes to the observable and tells which callback was reached. */
    private static String outcome(Observable<DetailResponse<String>> observable) {
        StringBuilder result = new StringBuilder();
        observable.subscribe(new HttpObserver<DetailResponse<String>>() {
            @Override
            public void onSucceeded(DetailResponse<String> data) {
                result.append("succeeded:").append(data.getMsg());
            }

            @Override
            public boolean onFailed(DetailResponse<String> data, Throwable error) {
                // A null data means the stream failed before any reply was parsed, so the error's
                // simple class name is recorded instead of a msg.
                result.append("failed:").append(data == null ? error.getClass().getSimpleName() : data.getMsg());
                // Returns the base class's answer unchanged, so only the recording differs from a
                // plain HttpObserver.
                return super.onFailed(data, error);
            }
        });
        return result.toString();
    }

    @Test
    public void okAndFailAreAnsweredEverythingElseFails() {
        assertEquals("succeeded:ok", outcome(Observable.just(reply("ok"))));
        // A reply whose msg is "fail" is still expected to succeed.
        assertEquals("succeeded:fail", outcome(Observable.just(reply("fail"))));
        assertEquals("failed:error", outcome(Observable.just(reply("error"))));
        // Response.error builds a failed 404 Retrofit response, and HttpException wraps it as a
        // stream error.
        HttpException notFound = new HttpException(Response.error(404,
                ResponseBody.create(MediaType.parse("application/json"), "{}")));
        assertEquals("failed:HttpException", outcome(Observable.error(notFound)));
        assertEquals("failed:IOException", outcome(Observable.error(new IOException("down"))));
    }
}
