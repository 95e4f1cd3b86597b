package com.syneren.test;

import android.os.Looper;

import com.syneren.lib.common.bean.user.Account;
import com.syneren.lib.common.bean.user.LoginResult;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.lib.common.crypto.RsaEncryptor;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.login.remote.LoginRepository;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for a test and points the app at it; waits for the app's
 * background calls.
 */
public final class Backend {

    private Backend() {
    }

    /** A fresh stand-in on a free port, set as the app's `domain`. Stop it in @After. */
    public static StubServer start() {
        StubServer server = StubServer.start(0);
        SharedPrefs.putString("domain", "127.0.0.1:" + server.port());
        // the device already holds the stand-in's framework, as after an earlier run
        SharedPrefs.putInt("framework.Version", server.data().getAsJsonObject("framework").get("Version").getAsInt());
        return server;
    }

    /**
     * Logs a seed user in (password = user name + "123") and switches to its first role through the
     * app's own LoginRepository, so Token and the cached user, config and permissions are as after a
     * login on the screen.
     */
    public static void login(String user) {
        Account account = new Account();
        account.setUserName(user);
        account.setPassword(RsaEncryptor.encryptByPublicKey(RuntimeEnvironment.getApplication(), user + "123"));
        LoginResult login = LoginRepository.getInstance().login(RequestBuilder.forData(JsonUtils.toJson(account)), false).blockingFirst();
        SharedPrefs.putString("Token", login.getToken());
        ConfigStore.put("Token", login.getToken());
        LoginResult.ItemsBean role = login.getRoleSelect().getItems().get(0);
        LoginRepository.getInstance().switchRole(role,
                RequestBuilder.forData(new JsonParams.Builder().put("Type", role.getValue()).build())).blockingFirst();
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
