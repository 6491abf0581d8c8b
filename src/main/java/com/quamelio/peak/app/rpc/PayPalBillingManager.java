/*
 * Hands out the current user's stored payment account token and holds a Retrofit client for a
 * billing API. The client is built once in the constructor with a Jackson converter. The user
 * service arrives through constructor injection, and the token lookup reads through that service
 * on every call instead of caching a value.
 */
package com.quamelio.peak.app.rpc;

import androidx.appcompat.widget.c_2;

import com.quamelio.game.message.OperationResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.converter.jackson.JacksonConverterFactory;

import r7.PayPalBillingApi;

import ta.UserService;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class PayPalBillingManager{

    @Inject
    public PayPalBillingManager(UserService userService) {
        this.userService = userService;
        payPalApi = c_2.b("https://billing.app-backend.example/").addConverterFactory(JacksonConverterFactory.create()).build().create(PayPalBillingApi.class);
    }

    /**
     * Returns null when the user service, its user or that user's payment account is missing,
     * otherwise the account's token field. The checks run in that order, so no step dereferences a
     * null.
     */
    public final String getPayPalToken() {
        if(userService == null) {
            return null;
        }

        if(userService.getUser() == null) {
            return null;
        }

        if(userService.getUser().payPalAccount == null){
            return null;
        }
        else{
            return userService.getUser().payPalAccount.token;
        }
    }

    public Call<OperationResult> billingCall;
    public UserService userService;
    public PayPalBillingApi payPalApi;

    public interface PayPalBillingCallbacks {
    }

}
