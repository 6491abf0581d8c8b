package com.quamelio.peak.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quamelio.peak.data";
  public static final String BUILD_TYPE = "release";
  public static final String GAME_SERVER_URL = "https://api.service.example/";
  public static final String ASSESSMENTS_SERVER_URL = "https://assessments.service.example/";
  public static final String BILLING_SERVER_URL = "https://billing.service.example/";
  public static final String ASSESSMENTS_ENDPOINT = "/api/assessments";
  public static final String FAVORITES_ENDPOINT = "/v1/favourites";
  public static final String PAYPAL_TOKEN_URL = "billing/2/transaction/paypal/token";
  public static final String TRANSACTION_URL = "billing/2/transaction/{provider}";
  public static final String PRO_STATUS_URL = "billing/2/user";
  public static final String PAYPAL_PRICING_URL = "http://pricing.example/";
  public static final String REDEEM_CODE_URL = "redeem/2/redeemcode";
  public static final String QUERY_FAMILY_MEMBERS = "billing/2/user/family";
  public static final String ADD_FAMILY_MEMBER = "billing/2/user/family";
  public static final String DELETE_FAMILY_MEMBER = "billing/2/user/family";
  public static final String RESET_USER_PROGRESS_ENDPOINT = "sharper/2/identity/reset";
  public static final String RATINGS_ENDPOINT = "rating/1/{bbuid}";
  public static final String RATING_ENDPOINT = "rating/1/{bbuid}/game/{gameId}";
}
