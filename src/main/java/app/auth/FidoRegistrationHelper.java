/*
 * Collects registration entries into shared registries and drives the result of FIDO2 registration
 * requests for two account flows. Each registry method casts the matching field, locks that object
 * and appends to or reads from its list. addConverter clears the handler cache so that
 * getMatchingHandlers rebuilds its per-class list on the next lookup. onSuccess starts a
 * background registration task whose inputs come from the A fields for request code 1 and from the
 * B fields for request code 2. onFailed shows a toast chosen from the failure result and then
 * clears the fields of that same flow.
 */
package app.auth;

import app.adapter.FieldElement;
import app.zalnetor.ZalneTorTask;
import app.binding.Binding;
import app.binding.DataHandlerEntry;
import app.binding.TypeBinding;
import app.converter.ConverterEntry;
import app.converter.ConverterFactory;
import app.converter.ConverterRecord;
import app.converter.ConverterRegistry;
import app.converter.HandlerCache;
import app.converter.HandlerList;
import app.decode.StringDecoder;
import app.encoder.EncoderFactory;
import app.encoder.EncoderRecord;
import app.registrar.BindingSpec;
import app.registrar.DataHandlerRegistrar;
import app.registrar.HandlerRegistrar;
import app.registry.EncoderStore;
import app.state.PendingFido2State;
import app.storage.AssetStore;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.h_2;
import com.bumptech.glide.util.Preconditions;
import com.brivolor.dxauth.u.Fido2RPImpl;
import com.brivolor.dxauth.uaf.f.Fido2Constant;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.zero.Reg01Result;
import com.ralrelix.ralrelix3.RalrelixApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class FidoRegistrationHelper implements Fido2Constant {

    // 各欄位依呼叫的方法存放不同型別的物件，使用時再轉型
    public Object activity;
    public Object tokenB;
    public Object regResult2;
    public Object tokenA;
    public Object regResult1;
    public Object progressDialog;
    public Object pendingState;
    public Object accountIdB;
    public Object accountIdA;
    public Object pawdB;
    /**
     * The checks short-circuit left to right, so isSupportFido2 is called only when the Play
     * services flag is set. The result is true only when that flag is set, the device supports
     * FIDO2 and the application is not yet initialized.
     */
    public static boolean isFido2Available(AppCompatActivity activity) {
        return RalrelixApplication.playServicesAvailable
            && Fido2RPImpl.isSupportFido2(activity)
            && !RalrelixApplication.initialized;
    }

    public void addTypeHandler(Class delegateType,
            BindingSpec targetType) {
        PlaybackTimeline timeline = (PlaybackTimeline) this.regResult1;
        // Appends under the timeline's monitor so that concurrent registrations do not interleave
        // on the shared entries list; duplicates are kept as separate entries.
        synchronized (timeline) {
            timeline.entries.add(new TypeBinding(
                delegateType, targetType));
        }
    }

    public void addDataHandler(Class neededType,
            DataHandlerRegistrar neededType2) {
        // Uses the object in tokenA, so this method needs tokenA to hold a PlaybackTimeline rather
        // than a token string.
        PlaybackTimeline timeline = (PlaybackTimeline) this.tokenA;
        synchronized (timeline) {
            timeline.entries.add(
                new DataHandlerEntry(neededType,
                neededType2));
        }
    }

    public void registerHandler(Class modelType,
            Class registrar, HandlerRegistrar dataType) {
        int seed = StringDecoder.seed();
        // The bucket key comes from StringDecoder, and the call then delegates to addHandlerEntry,
        // so every entry registered here lands in the same bucket.
        this.addHandlerEntry(StringDecoder.decode(81,
            seed * 3 % seed != 0
                ? b_2.t(105, "")
                : ""), modelType, 
                registrar, dataType);
    }

    public void addConverter(Class x,
            Class y, ConverterFactory z) {
        FieldElement loaderRegistry = (FieldElement) this.activity;
        // Locks are taken in a fixed order, the outer registry first and then the converter
        // registry, and the cache is cleared while the outer lock is still held.
        synchronized(loaderRegistry) {
            ConverterRegistry factoryRegistry = (ConverterRegistry) loaderRegistry.registry;
            synchronized(factoryRegistry) {
                ConverterRecord record = new ConverterRecord(x, y, z);
                ArrayList entries = factoryRegistry.entries;
                // Adding at index size() appends, so converters are tried in the order they were
                // registered.
                entries.add(entries.size(), record);
            }
            ((HandlerCache) loaderRegistry.cache).map.clear();
        }
    }

    public void addHandlerEntry(String neededType,
            Class type, Class EXTRA_DEFAULT_REGISTERED, 
            HandlerRegistrar model) {
        PendingFido2State buckets = (PendingFido2State) this.regResult2;
        // computeIfAbsentListFor supplies the list for this key, creating it when absent, and each
        // call appends a new Binding without checking for duplicates.
        synchronized (buckets) {
            buckets.computeIfAbsentListFor(
                neededType)
                .add(new Binding(type,
                EXTRA_DEFAULT_REGISTERED, model));
        }
    }

    public void dismissProgressDialog() {
        // When the activity is finishing the dialog is left alone and the field stays set.
        // Otherwise the field is nulled after dismiss, so a second call does nothing.
        if ((ProgressDialog) this.progressDialog != null
                && !((AppCompatActivity) this.activity)
                .isFinishing()) {
            ((ProgressDialog) this.progressDialog)
                .dismiss();
            this.progressDialog = null;
        }
    }

    public ArrayList getRegisteredItems() {
        EncoderStore store = (EncoderStore) this.accountIdB;
        ArrayList items;
        synchronized (store) {
            // Only the list reference is read under the lock, and the caller receives that same
            // list rather than a copy.
            items = store.records;
        }
        // An empty store is reported as a MissingComponentException instead of being returned as
        // an empty list.
        if (items.isEmpty()) {
            int seed = StringDecoder.seed();
            throw new Registry.MissingComponentException(
                StringDecoder.decode(77,
                seed * 4 % seed != 0
                    ? StringDecoder.decode(18, "")
                    : ""));
        }
        return items;
    }

    public List getMatchingHandlers(Object neededType) {
        FieldElement delegateType =
            (FieldElement) this.activity;
        // Calling getClass forces a NullPointerException here if the field is null, before any
        // lock is taken.
        delegateType.getClass();
        Class listEntry = neededType.getClass();
        List list = null;

        synchronized (delegateType) {
            // A cache hit returns the list built by an earlier call. A miss, or a cache cleared by
            // addConverter, rebuilds the list from the registry and stores it as an unmodifiable
            // list.
            HandlerList model = (HandlerList) ((HandlerCache) delegateType
                .cache).map.get(listEntry);
            if (model == null) {
                list = null;
            } else {
                list = model.list;
            }
            if (list == null) {
                list = Collections
                    .unmodifiableList(((ConverterRegistry) delegateType
                    .registry).findEntries(listEntry));
                ((HandlerCache) delegateType.cache).put(
                    listEntry, list);
            }
        }
        // Two failures are told apart: no converter is registered for the class at all, or
        // converters exist but none of them matches this object.
        if (list.isEmpty()) {
            int seed = b_2.s();
            throw new Registry.MissingComponentException(
                b_2.t(37,
                    seed
                * 2 % seed != 0
                    ? StringDecoder.decode(9, "")
                    : "")
                + neededType.getClass());
        } else {
            int errorPrompt = list.size();
            List targetType =
                Collections.emptyList();
            // The result stays the shared empty list until the first match, then becomes an
            // ArrayList sized for the remaining entries. For example, with 5 entries and a first
            // match at index 2, the capacity is 3.
            boolean message = true;
            for (int i = 0; i < errorPrompt; i++) {
                ConverterEntry c = (ConverterEntry) list
                    .get(i);
                if (c.matches(neededType)) {
                    if (message) {
                        message = false;
                        targetType =
                            new ArrayList<>(
                                errorPrompt - i);
                    }
                    targetType.add(c);
                }
            }
            // The exception message includes the full candidate list and the object, so the caller
            // can see what was tried.
            if (targetType.isEmpty()) {
                int seed = b_2.s();
                int seed2;
                throw new Registry.MissingComponentException(
                    b_2.t(2419,
                    seed
                    * 5 % seed == 0
                    ? ""
                    : StringDecoder.decode(6, ""))
                    + list
                    + b_2.t(131, (seed2 = b_2.s())
                    * 5 % seed2 != 0
                    ? StringDecoder.decode(17, "")
                    : "")
                    + neededType);
            } else {
                return targetType;
            }
        }
    }

    public DataRewinder getDataFetcher(Object data) {
        h_2 registry = (h_2) this.accountIdA;
        DataRewinder result;
        synchronized (registry) {
            // A null argument fails here, inside the lock, before any lookup.
            Preconditions.checkNotNull(data);
            // An exact class match is tried first. If there is none, the first factory whose data
            // class is a supertype of the argument's class wins, in HashMap iteration order. If
            // that also fails, the default factory h_2.c is used.
            DataRewinder.Factory factory =
                (DataRewinder.Factory) ((HashMap) registry.b).get(data.getClass());
            if (factory == null) {
                for (Object value : ((HashMap) registry.b)
                    .values()) {
                    DataRewinder.Factory candidate = (DataRewinder.Factory) value;
                    if (candidate
                        .getDataClass()
                        .isAssignableFrom(
                        data.getClass())) {
                        factory = candidate;
                        break;
                    }
                }
            }
            if (factory == null) {
                factory =
                    h_2.c;
            }
            result = factory.build(data);
        }
        return result;
    }

    public void putDataFetcher(
        DataRewinder.Factory factory) {
        h_2 registry = (h_2) this.accountIdA;
        synchronized (registry) {
            ((HashMap) registry.b).put(
                factory.getDataClass(), factory);
        }
    }

    public void addEncoder(Class type,
        Class key, EncoderFactory encoderFactory) {
        EncoderStore storeB = (EncoderStore) this.tokenB;
        synchronized(storeB) {
            // Appends to the store held in tokenB, which is not the store read by
            // getRegisteredItems (accountIdB).
            storeB.records.add(
            new EncoderRecord(type, key, encoderFactory));
        }
    }

    /**
     * Clears the fields used by request code 2 (tokenB, regResult2, accountIdB, pawdB) and closes
     * any open progress dialog.
     */
    public void clearAllState() {
        this.tokenB = null;
        this.regResult2 = null;
        this.accountIdB = null;
        this.pawdB = null;
        this.dismissProgressDialog();
    }

    /**
     * Clears the fields used by request code 1 (tokenA, regResult1, accountIdA) and closes any
     * open progress dialog; the B fields are kept.
     */
    public void clearPartialState() {
        this.tokenA = null;
        this.regResult1 = null;
        this.accountIdA = null;
        this.dismissProgressDialog();
    }

    /** After a FIDO registration went through: the registered account (accountIdA) is kept as registered. */
    public void onRegistered() {
        BookEntry book = PlaybackTimeline.getInstance().findBook((String) this.accountIdA);
        // Nothing changes when no book is found for the account or the book has no session.
        // Otherwise the flag is set and the updated session is written back through AssetStore.
        if (book != null && book.bookSession != null) {
            book.bookSession.registered = true;
            new AssetStore(10).updateRecord(book.bookSession);
        }
    }

    /**
     * 顯示處理中進度對話框。
     */
    public void showProgressDialog() {
        AppCompatActivity host =
            (AppCompatActivity) this.activity;
        // No dialog is created for a finishing activity. The new dialog replaces whatever dialog
        // was stored in the field before.
        if (!host.isFinishing()) {
            ProgressDialog dialog = new ProgressDialog(host);
            this.progressDialog = dialog;
            ((ProgressDialog) this.progressDialog)
                .setMessage(
                host.getString(2131821645));
            ((ProgressDialog) this.progressDialog)
                .show();
        }
    }

    @Override
    public void onFailed(int requestCode,
        String result, Intent data) {
        int seedA = StringDecoder.seed();
        StringDecoder.decode(273, seedA
                * 4 % seedA != 0 ?
                   b_2.t(111, "") : "");
        int seedB = StringDecoder.seed();
        StringDecoder.decode(5, seedB * 4 %
                seedB == 0 ? "" :
                   b_2.t(34, ""));
        int seedC = StringDecoder.seed();
        // data must not be null, because getStringExtra is called on it before the request code is
        // checked.
        data.getStringExtra(StringDecoder.decode(3,
                seedC 
            * 5 % seedC != 0 ?
                StringDecoder.decode(45, "") : ""));
        Context context = 
            (AppCompatActivity) this.activity;
        
        // Request code 1 starts from a default message resource. The result is compared against a
        // chain of decoded codes, and the first code that matches selects the resource, or for the
        // last code the text carried in the intent extra.
        if (requestCode == 1) {
            String x = 
                context.getString(2131821188);
            int seed1 = StringDecoder.seed();
            if (StringDecoder.decode(825, seed1
                * 3 % seed1 == 0 ? "" :
                    StringDecoder.decode(31, ""))
                .equals(result)) {
                x = context.getString(2131821189);
            } else {
                int seed2 = StringDecoder.seed();
                if (StringDecoder.decode(203, seed2
                    * 2 % seed2 != 0 ? 
                        b_2.t(120, "") : "")
                    .equals(result)) {
                    x = context.getString(2131821185);
                } else {
                    int seed3 = StringDecoder.seed();
                    if (StringDecoder.decode(6, seed3
                        * 2 % seed3 != 0 ? 
                            b_2.t(84, "") 
                                : "")
                        .equals(result)) {
                        x = context.getString(2131821184);
                    } else {
                        int seed4 = StringDecoder.seed();
                        if (StringDecoder
                            .decode(-1, seed4
                                * 3 % seed4 == 0 ? "" :
                                    b_2.t(25, ""))
                            .equals(result)) {
                            x = context.getString(2131821186);
                        } else {
                            int seed5 = StringDecoder.seed();
                            if (StringDecoder
                                .decode(4, seed5
                                * 5 % seed5 == 0 ? "" :
                                    b_2.t(120, ""))
                                .equals(result)) {
                                x = context.getString(2131821187);
                            } else {
                                int seed6 = StringDecoder.seed();
                                if (StringDecoder.decode(1045, 
                                    seed6 * 3 % seed6 != 0 ? 
                                        b_2.t(20, "") : "")
                                    .equals(result)) {
                                    int seed7 = StringDecoder.seed();
                                    x = data.getStringExtra(StringDecoder.decode(105, 
                                        seed7 * 3 % seed7 == 0 ? "" :
                                            StringDecoder.decode(89, "")));
                                }
                            }
                        }
                    }
                }
            }
            // The toast is shown and the A fields are cleared even when no code matched and the
            // default text is used.
            Toast.makeText(context, x, Toast.LENGTH_SHORT)
                .show();
            this.clearPartialState();
        } else if (requestCode == 2) {
            String x = context
                .getString(2131821183);
            int seed1 = StringDecoder.seed();
            if (StringDecoder.decode(1519,
                seed1 * 5 % seed1 == 0 ? "" :
                    b_2.t(20, ""))
                .equals(result)) {
                x = context.getString(2131821189);
            } else {
                int seed2 = StringDecoder.seed();
                if (StringDecoder.decode(100,
                    seed2 * 4 % seed2 != 0 ?
                        b_2.t(113, "") : "")
                    .equals(result)) {
                    x = context.getString(2131821185);
                } else {
                    int seed3 = StringDecoder.seed();
                    if (StringDecoder.decode(4,
                        seed3 * 3 % seed3 != 0 ?
                            StringDecoder.decode(62, "") : "")
                        .equals(result)) {
                        x = context.getString(2131821184);
                    } else {
                        int seed4 = StringDecoder.seed();
                        if (StringDecoder.decode(27,
                            seed4 * 4 % seed4 == 0 ? "" :
                                b_2.t(94, ""))
                            .equals(result)) {
                            x = context.getString(2131821186);
                        } else {
                            int seed5 = StringDecoder.seed();
                            if (StringDecoder.decode(38,
                                seed5 * 4 % seed5 != 0 ?
                                    b_2.t(77, "") : "")
                                .equals(result)) {
                                x = context.getString(2131821187);
                            } else {
                                int seed6 = StringDecoder.seed();
                                if (StringDecoder.decode(323,
                                    seed6 * 5 % seed6 == 0 ? "" :
                                        b_2.t(88, ""))
                                    .equals(result)) {
                                    int seed7 = StringDecoder.seed();
                                    x = data.getStringExtra(StringDecoder.decode(51, 
                                        seed7 * 3 % seed7 == 0 ? "" :
                                            StringDecoder.decode(63, "")));
                                }
                            }
                        }
                    }
                }
            }
            Toast.makeText(context, x, Toast.LENGTH_SHORT)
                .show();
            this.clearAllState();
        }
    }

    @Override
    public void onSuccess(int requestCode,
        String result, Intent data) {
        int seed = b_2.s();
        b_2.t(-11, seed
                * 3 % seed == 0 ? "" :
                    b_2.t(32, ""));
        if (requestCode == 1) {
            // For request code 1 the book is looked up from the timeline by accountIdA, and its
            // session password is used. A missing book or session throws here.
            BookEntry book = 
                PlaybackTimeline.getInstance().findBook((String) this.accountIdA);
            ZeroTrustTask task = 
                new ZeroTrustTask(book, 
                    (Reg01Result) this.regResult1, (String) this.tokenA, 
                    book.bookSession.password, 1);
            ZalneTorTask getBackgroundColorAt = 
                new ZalneTorTask(this, task, book, 4);
            // The listener is added before the task starts, so it is registered before the task
            // can complete.
            task.listeners.add(getBackgroundColorAt);
            // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks rather than
            // on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (requestCode == 2) {
            // For request code 2 the book is read from AssetStore by accountIdB and the
            // application name, and the password comes from pawdB instead of a book session.
            BookEntry book = new AssetStore(4)
                .findByKeysRaw((String) this.accountIdB, AppConfig.appName);
            ZeroTrustTask task = 
                new ZeroTrustTask(book, 
                    (Reg01Result) this.regResult2, (String) this.tokenB, 
                    (String) this.pawdB, 0);
            TaskCallback getBackgroundColorAt = 
                new TaskCallback(this, task, 1);
            task.listeners.add(getBackgroundColorAt);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
