/*
 * Gives each app key one shared auth object and, when it is built, restores the signed-in user
 * from the store passed as the third constructor argument. The static factory caches instances in
 * g by the app's f() key and records the first one ever made in h. The constructor reads the
 * stored user into d and reloads a saved token response keyed by that user's a() value. It swaps
 * that response in when its c value differs, and each time hands a notification task to the
 * executor in f.
 */
package com.google.firebase.auth;

import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.android.gms.common.internal.zzac;
import com.google.android.gms.internal.ew;
import com.google.android.gms.internal.fa;
import com.google.android.gms.internal.fd;
import com.google.android.gms.internal.fj;
import com.google.android.gms.internal.fl;
import com.google.android.gms.internal.fm;
import com.google.android.gms.internal.gz;
import com.google.android.gms.internal.ha;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.api.model.GetTokenResponse;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FirebaseAuth implements gz {
  private static FirebaseAuth h;
  /**
   * Keyed by FirebaseApp.f(). It is read and written only inside the synchronized factory, so the
   * non-thread-safe ArrayMap is never used concurrently from the code here.
   */
  private static Map<String, FirebaseAuth> g = new ArrayMap();
  private FirebaseApp a;
  private ew c;
  private fl e;
  private List<Object> b;
  private fm f;
  private FirebaseUser d;

  @Keep
  public static FirebaseAuth getInstance(FirebaseApp firebaseApp) {
    return a(firebaseApp);
  }

  public FirebaseAuth(FirebaseApp firebaseApp) {
    // Builds the default collaborators from the app's a(), c().a and f() values, then delegates to
    // the private constructor.
    this(firebaseApp, fd.a(firebaseApp.a(), new fd.a_2(new fd.a_2.a_3(firebaseApp.c().a).a, (byte) 0)), new fl(firebaseApp
      .a(), firebaseApp.f(), fa.a()));
  }

  private FirebaseAuth(FirebaseApp firebaseApp, ew apiClient, fl tokenStore) {
    this.a = (FirebaseApp) zzac.zzy(firebaseApp);
    this.c = (ew) zzac.zzy(apiClient);
    this.e = (fl)zzac.zzy(tokenStore);
    // Copy-on-write lets the notification task iterate a snapshot while other threads add or
    // remove entries, without a ConcurrentModificationException.
    this.b = new CopyOnWriteArrayList();
    this.f = fm.a();
    // A null result means nothing was stored, so the whole restore block below is skipped and d
    // stays null.
    this.d = this.e.a();
    FirebaseUser tempUser;
    if(this.d != null) {
      tempUser = this.d;
      zzac.zzy(tempUser);
      if(this.d == null) {
        this.d = tempUser;
      } else {
        this.d.a(tempUser.g());
        this.d.a(tempUser.h());
      }

      this.a(this.d);
      tokenStore = this.e;
      tempUser = this.d;
      zzac.zzy(tempUser);
      // The stored response is keyed per user: a user whose a() returns "u1" is looked up under
      // com.google.firebase.auth.GET_TOKEN_RESPONSE.u1.
      String firebaseUserSecondaryTokenJson = tokenStore.a(String.format("com.google.firebase.auth.GET_TOKEN_RESPONSE.%s", new Object[]{tempUser.a()}));
      // Null or empty JSON gives null instead of a parse attempt, so a user without a saved
      // response keeps its current token.
      GetTokenResponse firebaseUserSecondaryToken = (GetTokenResponse)(
        TextUtils.isEmpty(firebaseUserSecondaryTokenJson)
        ? null
        : tokenStore.a.a(firebaseUserSecondaryTokenJson, GetTokenResponse.class)
      );
      if(firebaseUserSecondaryToken != null) {
        FirebaseUser currentUser = this.d;
        zzac.zzy(currentUser);
        zzac.zzy(firebaseUserSecondaryToken);
        boolean areSecondaryTokensDifferent = true;
        if (this.d != null) {
          String firebaseUserSecondaryTokenValue = this.d.i().c;
          String argumentSecondaryTokenValue = firebaseUserSecondaryToken.c;
          // The flag stays true only when the ids match ignoring case and the user already holds a
          // non-null c value that differs from the stored one. For example, held "x" against
          // stored "y" triggers replacement, but a held null does not.
          if(!this.d.a().equalsIgnoreCase(currentUser.a()) || firebaseUserSecondaryTokenValue == null || firebaseUserSecondaryTokenValue.equals(argumentSecondaryTokenValue)) {
            areSecondaryTokensDifferent = false;
          }

        }

        if(areSecondaryTokensDifferent) {
          if(this.d != null) {
            this.d.a(firebaseUserSecondaryToken);
          }

          this.a(this.d);
        }
      }

    }
  }

  /**
   * Synchronized so that two threads asking for the same app get one instance. The first instance
   * ever made also becomes h, whichever app it belongs to.
   */
  private static synchronized FirebaseAuth a(FirebaseApp firebaseApp) {
    FirebaseAuth firebaseAuth = (FirebaseAuth)g.get(firebaseApp.f());
    if(firebaseAuth == null) {
      fj newInstance = new fj(firebaseApp);
      // Also stores the new instance on the app itself before caching it.
      firebaseApp.c = zzac.zzy(newInstance);
      if(h == null) {
        h = newInstance;
      }

      g.put(firebaseApp.f(), newInstance);
      firebaseAuth = newInstance;
    }

    return firebaseAuth;
  }

  /**
   * Runs listener notification asynchronously on f, so callers return before any listener code
   * runs. A null user gives ha a null string.
   */
  private void a(FirebaseUser firebaseUser) {

    if(firebaseUser != null) {
      String uid = String.valueOf(firebaseUser.a());
      StringBuilder firebaseUserIdStringBuilder = new StringBuilder(36 + uid.length());
      firebaseUserIdStringBuilder.append("Notifying listeners about user ( ");
      firebaseUserIdStringBuilder.append(uid);
      firebaseUserIdStringBuilder.append(" ).");
    }

    String currentUserAdditionalTokenJson = null;
    if(firebaseUser != null) {
      currentUserAdditionalTokenJson = firebaseUser.j();
    }

    ha additionalTokenProvider = new ha(currentUserAdditionalTokenJson);
    this.f.execute(new Runnable() {
      public final void run() {
        int internalAuthStateListenerNumber = 0;
        // Walks the app's own b list first, then this object's listener list.
        Iterator it = FirebaseAuth.this.a.b.iterator();

        while(it.hasNext()) {
          Object listener = it.next();
          ++internalAuthStateListenerNumber;
        }

        String.format("Notified %d auth state listeners.", new Object[]{Integer.valueOf(internalAuthStateListenerNumber)});
        Iterator it2 = FirebaseAuth.this.b.iterator();

        while(it2.hasNext()) {
          Object authStateListener = it2.next();
        }
      }
    });
  }

}
