/*
 * Checks the shared response rules under Robolectric. ResponseParser must turn answer codes and
 * payloads into values or CallException codes, CallObserver must turn errors into toasts, kick
 * events and callbacks, and RequestBuilder must fill the form fields. Each answer is written as
 * JSON text and read through the parser's own Gson, so every case matches a server answer exactly.
 */
package com.syneren.lib.common.data;

import com.syneren.lib.common.bean.event.LoginKickedEvent;
import com.syneren.lib.common.data.http.response.BaseResponse;
import com.syneren.lib.common.data.http.response.ResponseParser;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.log.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules every call rests on: how answers are read, how failed calls reach the screens, and
 * what a request sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    /**
     * Data goes through Gson, so it becomes a quoted JSON string, or the literal null when data is
     * null. Message is spliced in unescaped and so must hold no quote or backslash. For example,
     * response(100, "x", "") reads {"Code":100,"Data":"x","Message":""}.
     */
    private static BaseResponse response(int code, String data, String message) {
        return ResponseParser.GSON.fromJson("{\"Code\":" + code + ",\"Data\":"
                + ResponseParser.GSON.toJson(data) + ",\"Message\":\"" + message + "\"}", BaseResponse.class);
    }

    /**
     * Subscribes a TestObserver and returns the code of the first recorded error. It throws an
     * index error if no error was recorded by the time test() returns, and a cast error if the
     * error is not a CallException.
     */
    private static int errorCode(Observable<?> observable) {
        Throwable error = observable.test().errors().get(0);
        return ((CallException) error).getCode();
    }

    @Test
    public void parserMapsCodesAndPayloads() {
        // With code 100 the Data string is itself JSON and is read into the requested Map. The
        // next lines require that 202 becomes 1027, that 500 becomes 1104, and that 101 through
        // toStringObservable also becomes 1104.
        Map<?, ?> value = ResponseParser.<Map<?, ?>>parseBody(response(100, "{\"Name\":\"张三\"}", ""), Map.class)
                .blockingFirst();
        assertEquals("张三", value.get("Name"));
        assertEquals(1027, errorCode(ResponseParser.parseBody(response(202, "", "kicked"), String.class)));
        assertEquals(1104, errorCode(ResponseParser.parseBody(response(500, "", "bad"), String.class)));
        assertEquals(1104, errorCode(ResponseParser.toStringObservable(response(101, "x", "bad"))));

        // "true"/"false" payloads only become a String or a Boolean
        assertEquals("TRUE", ResponseParser.<String>parseBody(response(100, "TRUE", ""), String.class).blockingFirst());
        assertEquals(Boolean.FALSE, ResponseParser.<Boolean>parseBody(response(100, "false", ""), Boolean.class).blockingFirst());
        // A boolean payload asked for as a Map is refused with code 1104.
        assertEquals(1104, errorCode(ResponseParser.parseBody(response(100, "true", ""), Map.class)));
        // a null payload is "" for a String and an error otherwise
        assertEquals("", ResponseParser.<String>parseBody(response(100, null, ""), String.class).blockingFirst());
        assertEquals(1104, errorCode(ResponseParser.parseBody(response(100, null, "none"), Map.class)));
    }

    /**
     * Collects onFailure calls so a test can count which errors reached the callback; successes
     * are ignored.
     */
    private static class Recorder implements ResultCallback<String> {
        final List<Throwable> failures = new ArrayList<>();

        @Override
        public void onSuccess(String result) {
        }

        @Override
        public void onFailure(Throwable e) {
            failures.add(e);
        }
    }

    @Test
    public void callObserverKicksOutOn1027AndReportsOtherErrors() {
        List<LoginKickedEvent> kicked = new ArrayList<>();
        // RxBus is a process-wide singleton, so the subscription recording kick events is disposed
        // at the end to keep it from outliving this test.
        Disposable d = RxBus.getInstance().toObservable(LoginKickedEvent.class).subscribe(kicked::add);

        Recorder kickedCall = new Recorder();
        // A 1027 error must show its message, raise exactly one LoginKickedEvent and skip the
        // callback's onFailure.
        Observable.<String>error(new CallException(1027, "账号已在别处登录")).subscribe(new CallObserver<>(null, kickedCall));
        assertEquals("账号已在别处登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, kicked.size());
        assertTrue(kickedCall.failures.isEmpty());

        Recorder failed = new Recorder();
        Observable.<String>error(new CallException(1104, "保存失败")).subscribe(new CallObserver<>(null, failed));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, failed.failures.size());

        Recorder plain = new Recorder();
        Observable.<String>error(new IllegalStateException("x")).subscribe(new CallObserver<>(null, plain));
        // Two toasts over three errors means the error that is not a CallException shows none. It
        // still reaches onFailure and raises no kick event.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, plain.failures.size());
        assertEquals(1, kicked.size());
        d.dispose();
    }

    @Test
    public void requestCarriesTokenDataAndPaging() {
        SharedPrefs.putString("Token", "t-1");
        // forData sends exactly two fields: the Token read from SharedPrefs and the data JSON as
        // DataParamString.
        FormBody data = (FormBody) RequestBuilder.forData("{\"ID\":\"7\"}").buildBody();
        assertEquals(2, data.size());
        assertEquals("t-1", value(data, "Token"));
        assertEquals("{\"ID\":\"7\"}", value(data, "DataParamString"));

        // The paged form carries the pager JSON as PagerParamString even when the data string is
        // empty.
        FormBody paged = (FormBody) RequestBuilder.forDataAndPager("", "{\"offset\":30,\"limit\":30}").buildBody();
        assertEquals("{\"offset\":30,\"limit\":30}", value(paged, "PagerParamString"));

        // a value left null is not sent
        FormBody noToken = (FormBody) RequestBuilder.create().addParam("Token", null).addParam("A", "1").buildBody();
        assertEquals(1, noToken.size());
        assertNull(value(noToken, "Token"));
    }

    /**
     * Returns the value of the first field with this name, or null when none matches, which the
     * missing-Token check relies on.
     */
    private static String value(FormBody body, String name) {
        for (int i = 0; i < body.size(); i++) {
            if (body.name(i).equals(name)) {
                return body.value(i);
            }
        }
        return null;
    }
}
