/*
 * Connects a hosting activity to a native authenticator store and to activity-result launchers,
 * and answers request Bundles with replies or started AuthTask sessions. The constructor builds a
 * main-looper Handler; when given a non-null activity and header string, it also configures the
 * shared BundleDispatcher and stores the header and token in static fields of UafRequestHelper and
 * CachedTokenLoader. doRequest, doAuthFor and doRegisterFor each test a Bundle for
 * run-time-decoded keys in a fixed order, and the first match wins. A match either queries
 * SecurityInit.nativeBridge and replies through the f, g, e, d call sequence on a_2, or starts an
 * AuthTask held in currentSession. authState carries across calls and chooses between the native
 * bookkeeping path and launcher dispatch. finish reports to the callback that doRequest stored,
 * posting through the handler.
 */
package com.brivolor.dxauth.u;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.a_2;
import androidx.activity.result.contract.ActivityResultContracts;

import fido.uaf.client.UafRequestHelper;
import fido.uaf.client.SecurityInit;
import fido.uaf.client.AsmStoreImpl;
import fido.uaf.client.Fido2Operations;

import com.brivolor.dxauth.common.DxAuthTzProxy;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.AuthnrStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.ProtocolStringDecoder;
import com.brivolor.dxauth.uaf.DxUafAsm;
import com.brivolor.dxauth.uaf.f.Fido2Constant;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import fido.BundleDispatcher;
import fido.SignResultHandler;
import fido.AuthResultCallback;

import auth.CachedTokenLoader;

import app.auth2.ActivityCallback;

import task.AuthTask;

import tz.TzException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Fido2RPImpl {
   /**
    * Result code doRequest replies with when the request Bundle or the json string is null.
    */
   public static final int FIDO_UAF_ERR_INVALID_DATA = 4096;
   public static final int FIDO_UAF_SUCCESS = -1;
   public static final int FIDO_UAF_TEST_OF_USER_PRESENCE_REQUIRED = 4097;
   public static final int FIDO_UAF_UNKNOWN_ERROR = 4099;
   /**
    * Assigned only in doRequest and dereferenced by the handler, so a finish call must come after
    * at least one doRequest call.
    */
   public DxUafAsm.Callback callback;
   public Handler handler;
   public final Fido2Operations operations = new AsmStoreImpl();
   /**
    * Stays null unless the constructor reaches its configuring branch; the state-255 paths of
    * doAuthFor and doRegisterFor call it without a null check.
    */
   public BundleDispatcher launcher;
   /**
    * Starts at 255, which routes the key-matched state branch to the launcher; doRegisterFor sets
    * 15 or 239, and the state-15 branch rewrites it with shifts. Any other value makes that branch
    * do nothing.
    */
   public int authState = 255;
   /**
    * Static, so it is shared by every instance. isSupportFido2 sets it to true, and nothing in
    * this class sets it back to false.
    */
   public static boolean fido2Supported;
   /**
    * Replaced each time an AuthTask is started; the earlier task is no longer referenced from
    * here.
    */
   public AuthTask currentSession;
   /**
    * Copied into arg1 of every message finish posts, so replies carry the id of the latest
    * doRequest call.
    */
   public int requestId;
   public AppCompatActivity activity;

   /**
    * Always returns null.
    */
   public static WeakReference<DxUafAsm> getReference() {
      return null;
   }

   /**
    * The launcher registration must happen while the activity is being created: AndroidX rejects
    * registerForActivityResult once the activity's lifecycle has reached STARTED. Passing a null
    * activity or a null headerField leaves launcher null and the static header and token
    * untouched.
    */
   public Fido2RPImpl(AppCompatActivity activity, Fido2Constant fidoConstant, String headerField, String authToken) {
      super();
      this.activity = activity;
      this.currentSession = null;
      // Delivers ASM responses to the callback on the main thread
      this.handler = new Handler(Looper.getMainLooper()) {
         @Override // android.os.Handler
         public void handleMessage(Message msg) {
            // Only what == 100 is handled, which is the value finish uses; arg1 is the request id
            // and arg2 the result code.
            if(msg.what == 100) {
               Fido2RPImpl.this.callback.onUafAsmResponse(msg.arg1, msg.arg2, (Bundle)msg.obj);
            }
         }
      };
      // The call also has a side effect: for a non-null activity it sets the static fido2Supported
      // flag before the empty branches are chosen.
      if(!Fido2RPImpl.isSupportFido2(activity)) {
      }
      else if(headerField == null) {
      }
      else {
         // The dispatcher is a shared instance, so its delegate and launchers are overwritten by
         // whichever Fido2RPImpl was built last.
         this.launcher = BundleDispatcher.getInstance();
         this.launcher.delegate = activity;
         Bundle bundle = new Bundle();
         // Bundle keys in this class are produced at run time by the decoder. The arithmetic test
         // on the returned int only decides which second argument is passed; a zero return would
         // throw ArithmeticException from the % operator.
         int replace = ProtocolStringDecoder.replace();
         bundle.putString(ProtocolStringDecoder.replace(177, replace * 2 % replace == 0 ? "" : ProtocolStringDecoder.replace(123, "")), headerField);
         int replace1 = ProtocolStringDecoder.replace();
         bundle.putString(ProtocolStringDecoder.replace(3009, replace1 * 4 % replace1 == 0 ? "" : AuthnrStringDecoder.subSequence("", 25)), authToken);
         BundleDispatcher launcher = this.launcher;
         launcher.fidoCallback = fidoConstant;
         // Two launchers for IntentSender results are registered, each with its own result
         // handler; both keep a reference to the dispatcher.
         launcher.resultLauncher = launcher.delegate.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new SignResultHandler(launcher));
         launcher.secondaryLauncher = launcher.delegate.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new AuthResultCallback(launcher));
         // Static fields, so a later construction replaces the header and token for every user of
         // these classes.
         UafRequestHelper.serverUrl = headerField;
         CachedTokenLoader.cachedToken = authToken;
      }
   }

   /**
    * Builds a JSON object holding the integer 1 under a decoded key, stores its text in a Bundle,
    * and replies with code -1, the same value as FIDO_UAF_SUCCESS. Each AuthTask start in this
    * class calls it when that start throws TzException or JSONException.
    */
   public final void finishWithResult() {
      int subSequence = AuthnrStringDecoder.subSequence();
      AuthnrStringDecoder.subSequence(subSequence * 5 % subSequence == 0 ? "" : ProtocolStringDecoder.replace(77, ""), 50);
      JSONObject data = new JSONObject();
      try {
         int subSequence1 = AuthnrStringDecoder.subSequence();
         data.put(AuthnrStringDecoder.subSequence(subSequence1 * 2 % subSequence1 != 0 ? ProtocolStringDecoder.replace(70, "") : "", 162), 1);
      }
      catch(JSONException e) {
         e.printStackTrace();
      }
      Bundle result = new Bundle();
      int subSequence1 = AuthnrStringDecoder.subSequence();
      result.putString(AuthnrStringDecoder.subSequence(subSequence1 * 5 % subSequence1 == 0 ? "" : ProtocolStringDecoder.replace(41, ""), 4), data.toString());
      // The same f, g, e, d sequence on a_2 ends every reply in this class; e receives the result
      // code and the Bundle.
      a_2 responder = a_2.f();
      responder.g();
      responder.e(-1, result);
      responder.d();
   }

   /**
    * Does nothing unless fido2Supported is true. The request is filled with one fixed entry plus,
    * in the first branch, the token. The key tests then run in this order: session loop,
    * registration lookup, count, state branch, plain AuthTask start. If no key matches, no reply
    * is sent.
    */
   public void doAuthFor(String token) {
      if(Fido2RPImpl.fido2Supported) {
         Bundle request = new Bundle();
         int subSequence = AuthnrStringDecoder.subSequence();
         String key = AuthnrStringDecoder.subSequence(subSequence * 4 % subSequence != 0 ? ProtocolStringDecoder.replace(12, "") : "", 357);
         int subSequence1 = AuthnrStringDecoder.subSequence();
         request.putString(key, AuthnrStringDecoder.subSequence(subSequence1 * 2 % subSequence1 != 0 ? ProtocolStringDecoder.replace(48, "") : "", 5));
         int subSequence2 = AuthnrStringDecoder.subSequence();
         if(request.containsKey(AuthnrStringDecoder.subSequence(subSequence2 * 4 % subSequence2 != 0 ? ProtocolStringDecoder.replace(13, "") : "", -26))) {
            int subSequence3 = AuthnrStringDecoder.subSequence();
            request.putString(AuthnrStringDecoder.subSequence(subSequence3 * 2 % subSequence3 != 0 ? ProtocolStringDecoder.replace(45, "") : "", 184), token);
            // Each pass builds a new stream over the same decoded string and reads one tag. The
            // loop repeats only while the value left in tag is 10, which in protobuf is field 1
            // with wire type 2 ((1 << 3) | 2). Each pass starts a fresh AuthTask.
            UnknownFieldSet.Builder bytes = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
               while(!done && Fido2RPImpl.fido2Supported) {
                  int subSequence4 = AuthnrStringDecoder.subSequence();
                  CodedInputStream stream = CodedInputStream.newInstance(AuthnrStringDecoder.subSequence(subSequence4 * 2 % subSequence4 == 0 ? "" : AuthnrStringDecoder.subSequence("", 26), 3).getBytes());
                  int tag = stream.readTag();
                  try {
                     Object lock = AuthTask.lock;
                     int subSequence5 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence5 * 2 % subSequence5 != 0 ? ProtocolStringDecoder.replace(77, "") : "", 4);
                     this.currentSession = new AuthTask(null, request).create();
                     this.currentSession.start();
                     // Parses the first three bytes of the token into the builder; a token shorter
                     // than three bytes or a bad encoding throws, skipping the inner catch and
                     // ending the loop through the outer one after the AuthTask has already
                     // started.
                     bytes.mergeFrom(token.getBytes(), 0, 3, null);
                     // tag is overwritten with the count of bytes left before the stream limit, so
                     // the loop test uses that count, not the tag read above.
                     tag = stream.getBytesUntilLimit();
                  }
                  catch(TzException | JSONException e) {
                     e.printStackTrace();
                     this.finishWithResult();
                  }
                  if(tag != 0 && tag == 10) {
                     stream.readBytes();
                     continue;
                  }
                  done = true;
               }
            }
            catch(InvalidProtocolBufferException e) {
               e.setUnfinishedMessage(null);
            }
            catch(IOException e) {
               String message = e.getMessage();
               new InvalidProtocolBufferException(message).setUnfinishedMessage(null);
            }
            finally {
               bytes.build();
            }
         }
         else {
            // Registration lookup: with a non-empty value, native_GetRegNumFor fills a list of
            // byte[] ids, and each id maps to that same value. Flags 11 are URL_SAFE (8) | NO_WRAP
            // (2) | NO_PADDING (1), giving unpadded, single-line, URL-safe keys. Equal ids
            // collapse into one Bundle entry.
            int subSequence3 = AuthnrStringDecoder.subSequence();
            if(request.containsKey(AuthnrStringDecoder.subSequence(subSequence3 * 4 % subSequence3 == 0 ? "" : AuthnrStringDecoder.subSequence("", 89), -98))) {
               int subSequence4 = AuthnrStringDecoder.subSequence();
               String val = request.getString(AuthnrStringDecoder.subSequence(subSequence4 * 5 % subSequence4 != 0 ? AuthnrStringDecoder.subSequence("", 125) : "", 6));
               Bundle result = new Bundle();
               int supportingAuthenticators;
               if(val != null && val.length() != 0) {
                  ArrayList list = new ArrayList();
                  SecurityInit.getInstance();
                  supportingAuthenticators = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, list);
                  for(byte[] bs : (ArrayList<byte[]>)list) {
                     result.putString(Base64.encodeToString(bs, 11), val);
                     int subSequence5 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence5 * 5 % subSequence5 == 0 ? "" : AuthnrStringDecoder.subSequence("", 118), 6);
                     int subSequence6 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence6 * 5 % subSequence6 != 0 ? AuthnrStringDecoder.subSequence("", 67) : "", 5);
                  }
               }
               else {
                  HashMap map = new HashMap();
                  SecurityInit.getInstance();
                  supportingAuthenticators = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, map);
                  for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                     result.putString(Base64.encodeToString((byte[])entry.getKey(), 11), (String)entry.getValue());
                     int subSequence5 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence5 * 5 % subSequence5 == 0 ? "" : AuthnrStringDecoder.subSequence("", 29), 363);
                     String value = (String)entry.getValue();
                     int subSequence6 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence6 * 3 % subSequence6 == 0 ? "" : AuthnrStringDecoder.subSequence("", 95), 4);
                  }
               }
               // The reply also carries the queried value and the native call's return value as an
               // int, alongside the encoded ids.
               int subSequence5 = AuthnrStringDecoder.subSequence();
               result.putString(AuthnrStringDecoder.subSequence(subSequence5 * 3 % subSequence5 == 0 ? "" : AuthnrStringDecoder.subSequence("", 71), 275), val);
               int subSequence6 = AuthnrStringDecoder.subSequence();
               result.putInt(AuthnrStringDecoder.subSequence(subSequence6 * 5 % subSequence6 == 0 ? "" : ProtocolStringDecoder.replace(94, ""), 55), supportingAuthenticators);
               a_2 responder = a_2.f();
               responder.g();
               responder.e(-1, result);
               responder.d();
            }
            else {
               // Count query: with a non-empty value it counts registrations gathered for that
               // value; otherwise it counts authenticators from an empty list handed to the
               // bridge.
               int subSequence4 = AuthnrStringDecoder.subSequence();
               if(request.containsKey(AuthnrStringDecoder.subSequence(subSequence4 * 4 % subSequence4 == 0 ? "" : AuthnrStringDecoder.subSequence("", 20), 68))) {
                  int subSequence5 = AuthnrStringDecoder.subSequence();
                  String val = request.getString(AuthnrStringDecoder.subSequence(subSequence5 * 5 % subSequence5 != 0 ? AuthnrStringDecoder.subSequence("", 37) : "", 6));
                  int count;
                  if(val != null && val.length() != 0) {
                     HashMap map = new HashMap();
                     SecurityInit.getInstance();
                     SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, map);
                     SecurityInit.getInstance();
                     count = SecurityInit.nativeBridge.getRegistrationCount(map);
                  }
                  else {
                     int subSequence6 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence6 * 4 % subSequence6 != 0 ? ProtocolStringDecoder.replace(71, "") : "", 39);
                     ArrayList list = new ArrayList();
                     SecurityInit.getInstance();
                     count = SecurityInit.nativeBridge.getAuthenticatorCount(list);
                  }
                  Bundle result = new Bundle();
                  int subSequence6 = AuthnrStringDecoder.subSequence();
                  result.putInt(AuthnrStringDecoder.subSequence(subSequence6 * 2 % subSequence6 != 0 ? AuthnrStringDecoder.subSequence("", 45) : "", 5), count);
                  a_2 responder = a_2.f();
                  responder.g();
                  responder.e(-1, request);
                  responder.d();
               }
               else {
                  int subSequence5 = AuthnrStringDecoder.subSequence();
                  // State branch, driven by authState as left by earlier calls: 15 runs the native
                  // bookkeeping below, 255 hands the token to the launcher, and any other value
                  // does nothing.
                  if(request.containsKey(AuthnrStringDecoder.subSequence(subSequence5 * 3 % subSequence5 == 0 ? "" : ProtocolStringDecoder.replace(110, ""), 6))) {
                     int state = this.authState;
                     if(state == 15) {
                        int subSequence6 = AuthnrStringDecoder.subSequence();
                        String val = request.getString(String.valueOf(Base64.decode(AuthnrStringDecoder.subSequence(subSequence6 * 3 % subSequence6 != 0 ? AuthnrStringDecoder.subSequence("", 17) : "", -18), 1)));
                        HashMap map = new HashMap();
                        ArrayList list = new ArrayList();
                        SecurityInit.getInstance();
                        int authenticatorCount = SecurityInit.nativeBridge.getAuthenticatorCount(list);
                        // Java masks an int shift count to its low five bits, so a count of 33
                        // shifts by 1. For example, state 15 with two authenticators becomes 60.
                        this.authState <<= authenticatorCount;
                        SecurityInit.getInstance();
                        int regNum = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, map);
                        SecurityInit.getInstance();
                        int registrationCount = SecurityInit.nativeBridge.getRegistrationCount(map);
                        int previousState = this.authState;
                        int subSequence7 = AuthnrStringDecoder.subSequence();
                        // Precedence makes this regNum & (previousState << (n + registrationCount
                        // + regNum)); getInt yields 0 for a missing key. Example: 60 with n = 0,
                        // one registration and regNum 1 gives 60 << 2 = 240, and 240 & 1 = 0. The
                        // state then no longer matches 15 or 255.
                        this.authState = regNum & previousState << request.getInt(AuthnrStringDecoder.subSequence(subSequence7 * 2 % subSequence7 != 0 ? AuthnrStringDecoder.subSequence("", 92) : "", 56)) + registrationCount + regNum;
                     }
                     else if(state == 255) {
                        // Needs the launcher the constructor sets up; an instance built with a
                        // null header has none.
                        this.launcher.dispatchBundle(token);
                     }
                  }
                  else {
                     int subSequence6 = AuthnrStringDecoder.subSequence();
                     // Last branch: starts an AuthTask on the request, with the same failure reply
                     // as above.
                     if(request.containsKey(AuthnrStringDecoder.subSequence(subSequence6 * 5 % subSequence6 == 0 ? "" : ProtocolStringDecoder.replace(70, ""), -52))) {
                        try {
                           Object lock = AuthTask.lock;
                           int subSequence7 = AuthnrStringDecoder.subSequence();
                           AuthnrStringDecoder.subSequence(subSequence7 * 4 % subSequence7 == 0 ? "" : ProtocolStringDecoder.replace(63, ""), 2223);
                           this.currentSession = new AuthTask(null, request).create();
                           this.currentSession.start();
                        }
                        catch(TzException | JSONException e) {
                           e.printStackTrace();
                           this.finishWithResult();
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Mirrors doAuthFor with keys from ProtocolStringDecoder and the same fixed entry plus the
    * token. It differs in four ways: the first branch needs two keys, that branch's loop starts no
    * AuthTask, the empty-value lookup sets authState to 239, and state 255 calls dispatchPayload
    * instead of dispatchBundle.
    */
   public void doRegisterFor(String token) {
      if(Fido2RPImpl.fido2Supported) {
         Bundle request = new Bundle();
         int replace = ProtocolStringDecoder.replace();
         String key = ProtocolStringDecoder.replace(231, replace * 4 % replace != 0 ? AuthnrStringDecoder.subSequence("", 21) : "");
         int replace1 = ProtocolStringDecoder.replace();
         request.putString(key, ProtocolStringDecoder.replace(1551, replace1 * 3 % replace1 != 0 ? ProtocolStringDecoder.replace(67, "") : ""));
         int replace2 = ProtocolStringDecoder.replace();
         request.putString(ProtocolStringDecoder.replace(4, replace2 * 2 % replace2 == 0 ? "" : ProtocolStringDecoder.replace(44, "")), token);
         int replace3 = ProtocolStringDecoder.replace();
         // Both keys must be present; if only the outer one is, control falls through to the
         // lookup, count and state tests below.
         if(request.containsKey(ProtocolStringDecoder.replace(27, replace3 * 3 % replace3 == 0 ? "" : ProtocolStringDecoder.replace(61, "")))) {
            int replace4 = ProtocolStringDecoder.replace();
            if(request.containsKey(ProtocolStringDecoder.replace(-6, replace4 * 5 % replace4 == 0 ? "" : AuthnrStringDecoder.subSequence("", 31)))) {
               // Setting 15 here and again in finally leaves authState at 15 whether the tag loop
               // ends normally or through an exception, so the next state-branch call takes the
               // native bookkeeping path.
               this.authState = 15;
               UnknownFieldSet.Builder bytes = UnknownFieldSet.newBuilder();
               boolean done = false;
               try {
                  while(!done && Fido2RPImpl.fido2Supported) {
                     int replace5 = ProtocolStringDecoder.replace();
                     // Same loop shape as in doAuthFor, except that tag keeps the value readTag
                     // returned; it repeats while that tag is 10 and ends on any other tag or on a
                     // parse error.
                     CodedInputStream stream = CodedInputStream.newInstance(ProtocolStringDecoder.replace(117, replace5 * 3 % replace5 == 0 ? "" : ProtocolStringDecoder.replace(50, "")).getBytes());
                     int tag = stream.readTag();
                     if(tag != 0 && tag == 10) {
                        stream.readBytes();
                        continue;
                     }
                     done = true;
                  }
               }
               catch(InvalidProtocolBufferException e) {
                  e.setUnfinishedMessage(null);
               }
               catch(IOException e) {
                  String message = e.getMessage();
                  new InvalidProtocolBufferException(message).setUnfinishedMessage(null);
               }
               finally {
                  this.authState = 15;
                  bytes.build();
               }
               // Returns without a reply; only authState records that this branch ran.
               return;
            }
         }
         int replace4 = ProtocolStringDecoder.replace();
         if(request.containsKey(ProtocolStringDecoder.replace(-67, replace4 * 4 % replace4 == 0 ? "" : ProtocolStringDecoder.replace(13, "")))) {
            int replace5 = ProtocolStringDecoder.replace();
            String val = request.getString(ProtocolStringDecoder.replace(-10, replace5 * 4 % replace5 == 0 ? "" : AuthnrStringDecoder.subSequence("", 120)));
            Bundle result = new Bundle();
            int supportingAuthenticators;
            // Non-empty value: each registration id is Base64-encoded with flags 11 and mapped to
            // the queried value.
            if(val != null && val.length() != 0) {
               ArrayList list = new ArrayList();
               SecurityInit.getInstance();
               supportingAuthenticators = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, list);
               for(byte[] bs : (ArrayList<byte[]>)list) {
                  result.putString(Base64.encodeToString(bs, 11), val);
                  int replace6 = ProtocolStringDecoder.replace();
                  ProtocolStringDecoder.replace(5, replace6 * 4 % replace6 != 0 ? ProtocolStringDecoder.replace(7, "") : "");
                  int replace7 = ProtocolStringDecoder.replace();
                  ProtocolStringDecoder.replace(-52, replace7 * 3 % replace7 == 0 ? "" : AuthnrStringDecoder.subSequence("", 17));
               }
            }
            else {
               HashMap map = new HashMap();
               SecurityInit.getInstance();
               supportingAuthenticators = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, map);
               // After this, the state branch matches neither 15 nor 255 until a later call sets
               // one of them again.
               this.authState = 239;
               for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                  result.putString(Base64.encodeToString((byte[])entry.getKey(), 11), (String)entry.getValue());
                  int replace6 = ProtocolStringDecoder.replace();
                  ProtocolStringDecoder.replace(5, replace6 * 2 % replace6 == 0 ? "" : ProtocolStringDecoder.replace(32, ""));
                  String value = (String)entry.getValue();
                  int replace7 = ProtocolStringDecoder.replace();
                  ProtocolStringDecoder.replace(150, replace7 * 2 % replace7 != 0 ? AuthnrStringDecoder.subSequence("", 26) : "");
               }
            }
            // Adds the queried value and the native return value to the reply, as the lookup
            // branch of doAuthFor does.
            int replace6 = ProtocolStringDecoder.replace();
            result.putString(ProtocolStringDecoder.replace(-9, replace6 * 5 % replace6 == 0 ? "" : ProtocolStringDecoder.replace(13, "")), val);
            int replace7 = ProtocolStringDecoder.replace();
            result.putInt(ProtocolStringDecoder.replace(517, replace7 * 3 % replace7 == 0 ? "" : ProtocolStringDecoder.replace(4, "")), supportingAuthenticators);
            a_2 responder = a_2.f();
            responder.g();
            responder.e(-1, result);
            responder.d();
         }
         else {
            int replace5 = ProtocolStringDecoder.replace();
            if(request.containsKey(ProtocolStringDecoder.replace(-4, replace5 * 3 % replace5 == 0 ? "" : AuthnrStringDecoder.subSequence("", 69)))) {
               int replace6 = ProtocolStringDecoder.replace();
               String val = request.getString(ProtocolStringDecoder.replace(197, replace6 * 2 % replace6 != 0 ? AuthnrStringDecoder.subSequence("", 117) : ""));
               int count;
               // A non-empty value counts registrations gathered for it; a null or empty value
               // counts authenticators instead.
               if(val != null && val.length() != 0) {
                  HashMap map = new HashMap();
                  SecurityInit.getInstance();
                  SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, map);
                  SecurityInit.getInstance();
                  count = SecurityInit.nativeBridge.getRegistrationCount(map);
               }
               else {
                  int replace7 = ProtocolStringDecoder.replace();
                  ProtocolStringDecoder.replace(30, replace7 * 5 % replace7 == 0 ? "" : ProtocolStringDecoder.replace(124, ""));
                  ArrayList list = new ArrayList();
                  SecurityInit.getInstance();
                  count = SecurityInit.nativeBridge.getAuthenticatorCount(list);
               }
               Bundle result = new Bundle();
               int replace7 = ProtocolStringDecoder.replace();
               result.putInt(ProtocolStringDecoder.replace(1365, replace7 * 5 % replace7 == 0 ? "" : ProtocolStringDecoder.replace(68, "")), count);
               a_2 responder = a_2.f();
               responder.g();
               responder.e(-1, request);
               responder.d();
            }
            else {
               int replace6 = ProtocolStringDecoder.replace();
               if(request.containsKey(ProtocolStringDecoder.replace(4, replace6 * 2 % replace6 != 0 ? AuthnrStringDecoder.subSequence("", 94) : ""))) {
                  // Same state machine as in doAuthFor; a preceding two-key call leaves 15 here.
                  int state = this.authState;
                  if(state == 15) {
                     int replace7 = ProtocolStringDecoder.replace();
                     String val = request.getString(String.valueOf(Base64.decode(ProtocolStringDecoder.replace(-12, replace7 * 3 % replace7 == 0 ? "" : ProtocolStringDecoder.replace(67, "")), 1)));
                     HashMap map = new HashMap();
                     ArrayList list = new ArrayList();
                     SecurityInit.getInstance();
                     int authenticatorCount = SecurityInit.nativeBridge.getAuthenticatorCount(list);
                     this.authState <<= authenticatorCount;
                     SecurityInit.getInstance();
                     int regNum = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, map);
                     SecurityInit.getInstance();
                     int registrationCount = SecurityInit.nativeBridge.getRegistrationCount(map);
                     int previousState = this.authState;
                     int replace8 = ProtocolStringDecoder.replace();
                     // Parsed as regNum & (previousState << (n + registrationCount + regNum)),
                     // with n read from the request and 0 when its key is missing.
                     this.authState = regNum & previousState << request.getInt(ProtocolStringDecoder.replace(5, replace8 * 4 % replace8 == 0 ? "" : AuthnrStringDecoder.subSequence("", 42))) + registrationCount + regNum;
                  }
                  else if(state == 255) {
                     // Needs a launcher from the constructor; state 255 is the initial value, so
                     // this runs when no registration call has changed authState.
                     this.launcher.dispatchPayload(token);
                  }
               }
               else {
                  int replace7 = ProtocolStringDecoder.replace();
                  // Falls back to starting an AuthTask; if no key matches at all, the call ends
                  // with no reply.
                  if(request.containsKey(ProtocolStringDecoder.replace(20, replace7 * 4 % replace7 == 0 ? "" : AuthnrStringDecoder.subSequence("", 4)))) {
                     try {
                        Object lock = AuthTask.lock;
                        int replace8 = ProtocolStringDecoder.replace();
                        ProtocolStringDecoder.replace(4, replace8 * 3 % replace8 != 0 ? ProtocolStringDecoder.replace(125, "") : "");
                        this.currentSession = new AuthTask(null, request).create();
                        this.currentSession.start();
                     }
                     catch(TzException | JSONException e) {
                        e.printStackTrace();
                        this.finishWithResult();
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Stores the callback and request id before any check, so even a rejected request replaces
    * those used by finish. A null request or json gets FIDO_UAF_ERR_INVALID_DATA (4096) with a
    * null Bundle. Otherwise json is not read. When supported, the lookup key is tested first; the
    * count test and the AuthTask start run whether or not fido2Supported is set.
    */
   public void doRequest(DxUafAsm.Callback callback, int requestId, Bundle request, String json) {
      this.callback = callback;
      this.requestId = requestId;
      if((request != null) && (json != null)) {
         int subSequence = AuthnrStringDecoder.subSequence();
         AuthnrStringDecoder.subSequence(subSequence * 4 % subSequence == 0 ? "" : AuthnrStringDecoder.subSequence("", 83), 40);
         boolean supported = Fido2RPImpl.fido2Supported;
         // The native layer is initialised with the application context, not the activity, before
         // the lookup below queries it.
         if(supported) {
            SecurityInit.getInstance().init(this.activity.getApplicationContext());
         }
         if(supported) {
            int subSequence1 = AuthnrStringDecoder.subSequence();
            if(request.containsKey(AuthnrStringDecoder.subSequence(subSequence1 * 4 % subSequence1 == 0 ? "" : ProtocolStringDecoder.replace(48, ""), 5))) {
               int subSequence2 = AuthnrStringDecoder.subSequence();
               String val = request.getString(AuthnrStringDecoder.subSequence(subSequence2 * 5 % subSequence2 == 0 ? "" : ProtocolStringDecoder.replace(17, ""), 33));
               Bundle result = new Bundle();
               int supportingAuthenticators;
               // Non-empty value: the list form of the native call is used and every id maps to
               // the value itself; an empty or null value uses the map form instead.
               if(val != null && val.length() != 0) {
                  ArrayList list = new ArrayList();
                  SecurityInit.getInstance();
                  supportingAuthenticators = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, list);
                  for(byte[] bs : (ArrayList<byte[]>)list) {
                     result.putString(Base64.encodeToString(bs, 11), val);
                     int subSequence3 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence3 * 4 % subSequence3 == 0 ? "" : AuthnrStringDecoder.subSequence("", 92), 5);
                     int subSequence4 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence4 * 4 % subSequence4 != 0 ? ProtocolStringDecoder.replace(45, "") : "", 159);
                  }
               }
               else {
                  HashMap map = new HashMap();
                  SecurityInit.getInstance();
                  supportingAuthenticators = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, map);
                  for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                     result.putString(Base64.encodeToString((byte[])entry.getKey(), 11), (String)entry.getValue());
                     int subSequence3 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence3 * 3 % subSequence3 == 0 ? "" : ProtocolStringDecoder.replace(53, ""), 4);
                     String value = (String)entry.getValue();
                     int subSequence4 = AuthnrStringDecoder.subSequence();
                     AuthnrStringDecoder.subSequence(subSequence4 * 2 % subSequence4 == 0 ? "" : ProtocolStringDecoder.replace(91, ""), 4);
                  }
               }
               // Adds the queried value and the native return value to the encoded ids, then
               // replies and returns so the later tests are skipped.
               int subSequence3 = AuthnrStringDecoder.subSequence();
               result.putString(AuthnrStringDecoder.subSequence(subSequence3 * 2 % subSequence3 == 0 ? "" : ProtocolStringDecoder.replace(107, ""), 81), val);
               int subSequence4 = AuthnrStringDecoder.subSequence();
               result.putInt(AuthnrStringDecoder.subSequence(subSequence4 * 3 % subSequence4 == 0 ? "" : AuthnrStringDecoder.subSequence("", 59), 3), supportingAuthenticators);
               a_2 responder = a_2.f();
               responder.g();
               responder.e(-1, result);
               responder.d();
               return;
            }
         }
         int subSequence1 = AuthnrStringDecoder.subSequence();
         // Reached when the lookup key is absent or support is off; a non-empty value counts its
         // registrations, otherwise authenticators are counted.
         if(request.containsKey(AuthnrStringDecoder.subSequence(subSequence1 * 3 % subSequence1 != 0 ? ProtocolStringDecoder.replace(117, "") : "", 76))) {
            int subSequence2 = AuthnrStringDecoder.subSequence();
            String val = request.getString(AuthnrStringDecoder.subSequence(subSequence2 * 5 % subSequence2 == 0 ? "" : AuthnrStringDecoder.subSequence("", 106), 315));
            int count;
            if(val != null && val.length() != 0) {
               HashMap map = new HashMap();
               SecurityInit.getInstance();
               SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, val, map);
               SecurityInit.getInstance();
               count = SecurityInit.nativeBridge.getRegistrationCount(map);
            }
            else {
               int subSequence3 = AuthnrStringDecoder.subSequence();
               AuthnrStringDecoder.subSequence(subSequence3 * 3 % subSequence3 == 0 ? "" : AuthnrStringDecoder.subSequence("", 41), 3);
               ArrayList list = new ArrayList();
               SecurityInit.getInstance();
               count = SecurityInit.nativeBridge.getAuthenticatorCount(list);
            }
            Bundle result = new Bundle();
            int subSequence3 = AuthnrStringDecoder.subSequence();
            result.putInt(AuthnrStringDecoder.subSequence(subSequence3 * 4 % subSequence3 != 0 ? ProtocolStringDecoder.replace(83, "") : "", 5), count);
            a_2 responder = a_2.f();
            responder.g();
            responder.e(-1, request);
            responder.d();
         }
         else {
            // Any request that matches neither key starts an AuthTask; if the start fails,
            // finishWithResult replies in its place.
            try {
               this.currentSession = new AuthTask(null, request).create();
               this.currentSession.start();
            }
            catch(TzException | JSONException e) {
               e.printStackTrace();
               this.finishWithResult();
            }
         }
      }
      else {
         // Invalid input is answered at once with code 4096 and no Bundle.
         int subSequence = AuthnrStringDecoder.subSequence();
         AuthnrStringDecoder.subSequence(subSequence * 4 % subSequence == 0 ? "" : AuthnrStringDecoder.subSequence("", 36), 5);
         a_2 responder = a_2.f();
         responder.g();
         responder.e(FIDO_UAF_ERR_INVALID_DATA, null);
         responder.d();
      }
   }

   /**
    * Only checks the activity for null; any non-null activity counts as supported and sets the
    * static flag for every instance.
    */
   public static boolean isSupportFido2(AppCompatActivity activity) {
      if(activity == null) {
         return false;
      }
      Fido2RPImpl.fido2Supported = true;
      return true;
   }

   /**
    * Posts instead of calling the callback directly, so the callback always runs later on the main
    * looper, even when finish is called from the main thread. The message carries what 100,
    * requestId as arg1, resultCode as arg2 and the Bundle as obj.
    */
   public void finish(int resultCode, Bundle result) {
      Handler handler = this.handler;
      handler.sendMessage(Message.obtain(handler, 100, this.requestId, resultCode, result));
   }
}
