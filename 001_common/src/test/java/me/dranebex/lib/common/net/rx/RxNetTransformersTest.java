/*
 * Checks the network reply path: a JSON object goes through JsonToResponseFunction for User, then
 * handleResultTransformer either emits the data or fails with an ApiException. ExceptionEngine is
 * also tested on its own, to confirm how raw failures become error codes.
 */
package me.dranebex.lib.common.net.rx;

import static me.dranebex.lib.common.MainLooperTestHelper.awaitOnMainLooper;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.IOException;

import me.dranebex.lib.common.net.exception.ApiException;
import me.dranebex.lib.common.net.exception.ExceptionEngine;
import me.dranebex.lib.common.net.model.BaseResponse;
import me.dranebex.lib.common.net.rx.functions.JsonToResponseFunction;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RxNetTransformersTest {

    /**
     * The field name matches the "name" key in the test JSON, and the tests read that value back
     * from this field.
     */
    public static class User {
        String name;
    }

    /**
     * Sends one JSON string through the conversion and the result transformer. The observer is
     * returned only after awaitOnMainLooper has let the chain finish, so its values and errors can
     * be read directly.
     */
    private static TestObserver<User> pipe(String json) throws Exception {
        return awaitOnMainLooper(Observable.just(new JSONObject(json))
                .map(new JsonToResponseFunction<JSONObject, User>(User.class, false))
                .compose(RxNetTransformers.<User>handleResultTransformer()));
    }

    @Test
    public void successfulResponseGivesItsDataAndAFailedOneAnApiException() throws Exception {
        // A reply with err 0 counts as success, so its data is emitted.
        TestObserver<User> ok = pipe("{\"err\":0,\"data\":{\"name\":\"li\"}}");
        // A reply with a non-zero err still fails even though it carries data, so data alone does
        // not decide success.
        TestObserver<User> failed = pipe("{\"err\":9,\"err_msg\":\"busy\",\"data\":{\"name\":\"li\"}}");

        ok.assertNoErrors();
        assertEquals("li", ok.values().get(0).name);
        ApiException error = (ApiException) failed.errors().get(0);
        assertEquals(9, error.getCode());
        // The full message puts the code and err_msg into a fixed Chinese template that ends in a
        // newline; for err 9 and "busy" it is exactly this string.
        assertEquals("错误码：9，错误消息：busy\n", error.getFullMessage());
    }

    @Test
    public void successWithoutDataIsAFailure() throws Exception {
        // A reply with err 0 but no data key is still an error, and the ApiException keeps code 0.
        assertEquals(0, ((ApiException) pipe("{\"err\":0}").errors().get(0)).getCode());
    }

    @Test
    public void failuresAreMappedByKind() {
        // Response.error builds a real 404 reply with an empty body, so the HttpException carries
        // status 404.
        HttpException http = new HttpException(Response.error(404, ResponseBody.create(null, "")));

        // An HTTP failure keeps its status as the code. Gson and org.json parse failures both map
        // to PARSE_ERROR, an IOException maps to NETWORK_ERROR, and anything else falls to
        // UNKNOWN_ERROR.
        assertEquals(404, ExceptionEngine.handleException(http).getCode());
        assertEquals(ExceptionEngine.PARSE_ERROR, ExceptionEngine.handleException(new JsonParseException("x")).getCode());
        assertEquals(ExceptionEngine.PARSE_ERROR, ExceptionEngine.handleException(new JSONException("x")).getCode());
        assertEquals(ExceptionEngine.NETWORK_ERROR, ExceptionEngine.handleException(new IOException("x")).getCode());
        assertEquals(ExceptionEngine.UNKNOWN_ERROR, ExceptionEngine.handleException(new IllegalStateException()).getCode());
    }
}
