/*
 * Routes many unrelated callback interfaces through one object. The constructor stores a kind code
 * and a target, and each interface method casts the target to the type that method needs before
 * delegating to it. Only onRefresh, e and d read kind to pick a branch; every other method ignores
 * it. A caller must therefore build each instance with a target matching the callback it will be
 * registered for, or the cast throws ClassCastException. The method a reads a packed float tensor
 * file, renames the tensors, builds a model, and then loads or fetches a rule file for each entry
 * in the target list.
 */
package app.callbacks2;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.m1_2;
import ch.n1;
import ch.o1_2;
import ch.r0_2;
import ch.s0_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuFragment;
import com.elredex.presentation.screens.profilesettings.personaldata.ui.PersonalDataFragment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchCallback implements v0.d_2, c5.h_2.a_2, r9.b_2, ja.a_2.a_3, z7.a_2, z7.d_2, z7.e_2, SwipeRefreshLayout.OnRefreshListener, r0_2.b_2, o1_2 {
    /**
     * Branch selector: onRefresh treats 11 specially, e treats 7 specially, d treats 5 and 6
     * specially, and any other value falls to each method's default branch.
     */
    public final int kind;
    /**
     * Cast to a different type in every method, so its runtime type must fit the single callback
     * this instance serves.
     */
    public final Object target;

    public SwitchCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void i(ja.b_2 provider) {
        p9.b_2 component = (p9.b_2) this.target;
        component.getClass();
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Publishes the provider's component into component.b, replacing any earlier value.
        component.b.set((p9.a_2) provider.get());
    }

    @Override
    public final void c(r9.a_2 event) {
        o9.a_2 handler = (o9.a_2) this.target;
        // Holding the handler's lock keeps the buffering check and the delivery together, so no
        // other synchronized code on the handler can swap b between them.
        synchronized (handler) {
            // While b is an r9.c_2, each event is also kept in handler.c, and in every case it is
            // still passed to the current b.
            if (handler.b instanceof r9.c_2) {
                handler.c.add(event);
            }
            handler.b.c(event);
        }
    }

    public final void forwardLog(Class cls, Object obj) {
        cf.g.s((ch.d0_2) this.target, cls, obj);
    }

    public final boolean commitInputContent(v0.e_2 contentInfo, int flags, Bundle bundle) {
        boolean z;
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Only on API 25 and later, and only when bit 0x1 of flags is set, is permission requested
        // and the InputContentInfo attached to the extras.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.a.c();
            } catch (Exception e) {
                cf.g.D("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request aborts the whole insert, so no content reaches the
                // view.
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.a.e();
            // Copies a non-null bundle so that adding the extra never changes the caller's Bundle;
            // a null bundle becomes a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ClipData clipData = new ClipData(contentInfo.a.a(), new ClipData.Item(contentInfo.a.b()));
        s0.c_2.b_2 builder;
        // API 31 and later uses the s0.c_2.a_2 builder and older versions use s0.c_2.c_3; both
        // receive the same clip and source value 2.
        if (sdkInt >= 31) {
            builder = new s0.c_2.a_2(clipData, 2);
        } else {
            builder = new s0.c_2.c_3(clipData, 2);
        }
        builder.a(contentInfo.a.d());
        builder.setExtras(bundle);
        // Returns true only when s0.b0_2.j gives back null; any non-null result makes the method
        // return false.
        if (s0.b0_2.j(view, builder.build()) == null) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void o(Exception exc) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
    }

    @Override
    public final void a(File file) {
        List list = (List) this.target;
        qh.k_2.f("$slaves", list);
        qh.k_2.f("file", file);
        HashMap hashMap = d5.b_2.m;
        d5.e_2 modelStore = d5.e_2.a;
        HashMap parsed = null;
        // Parsing is skipped when n5.a_2.b reports d5.e_2; any Throwable during parsing goes to
        // n5.a_2.a and parsed stays null.
        if (!n5.a_2.b(d5.e_2.class)) {
            try {
                // Layout: 4-byte little-endian header length, JSON header of shapes, then float data.
                DataInputStream dataInputStream = new DataInputStream(io.sentry.instrumentation.file.d_2.a_2.a(new FileInputStream(file), file));
                // available() is taken as the whole file length, and the file is read into memory
                // in one go.
                int available = dataInputStream.available();
                byte[] bytes = new byte[available];
                dataInputStream.readFully(bytes);
                dataInputStream.close();
                // Fewer than 4 bytes cannot hold the length prefix, so parsed stays null.
                if (available >= 4) {
                    ByteBuffer wrap = ByteBuffer.wrap(bytes, 0, 4);
                    wrap.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = wrap.getInt();
                    // Tensor data starts right after the prefix and the header; for example, a
                    // header of 20 bytes puts the first float at byte 24.
                    int offset = headerLength + 4;
                    // If the file ends before the header does, nothing is parsed.
                    if (available >= offset) {
                        JSONObject header = new JSONObject(new String(bytes, 4, headerLength, xh.a_2.b));
                        JSONArray names = header.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        int last = length - 1;
                        if (last >= 0) {
                            int index = 0;
                            while (true) {
                                int next = index + 1;
                                keys[index] = names.getString(index);
                                if (next > last) {
                                    break;
                                }
                                index = next;
                            }
                        }
                        // Tensors are read in sorted name order, not JSON order, so the float data
                        // must be laid out in that order. For example, keys "b" and "a" read "a"
                        // first.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap tensors = new HashMap();
                        for (int k = 0; k < length; k++) {
                            String key = keys[k];
                            if (key != null) {
                                JSONArray shapeArray = header.getJSONArray(key);
                                int rank = shapeArray.length();
                                int[] shape = new int[rank];
                                int lastDim = rank - 1;
                                // The element count is the product of the dimensions. A shape [3,
                                // 4] gives 12 floats (48 bytes), and an empty shape gives 1.
                                int size = 1;
                                if (lastDim >= 0) {
                                    int dim = 0;
                                    while (true) {
                                        int nextDim = dim + 1;
                                        int value = shapeArray.getInt(dim);
                                        shape[dim] = value;
                                        size *= value;
                                        if (nextDim > lastDim) {
                                            break;
                                        }
                                        dim = nextDim;
                                    }
                                }
                                int byteCount = size * 4;
                                int end = offset + byteCount;
                                // One tensor that runs past the end of the file discards every
                                // tensor read so far, leaving parsed null.
                                if (end > available) {
                                    tensors = null;
                                    break;
                                }
                                ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                                data.order(ByteOrder.LITTLE_ENDIAN);
                                d5.a_2 tensor = new d5.a_2(shape);
                                data.asFloatBuffer().get(tensor.c, 0, size);
                                tensors.put(key, tensor);
                                // Moves the cursor past this tensor so that the next key reads the
                                // bytes that follow.
                                offset = end;
                            }
                        }
                        parsed = tensors;
                    }
                }
            } catch (Exception unused) {
            } catch (Throwable th) {
                n5.a_2.a(d5.e_2.class, th);
            }
        }
        HashMap renamed = null;
        // Keys found in keyMapping are replaced by their mapped names, and keys not found are
        // kept. A key that maps to null drops the whole result.
        if (parsed != null) {
            renamed = new HashMap();
            Map keyMapping;
            if (!n5.a_2.b(d5.b_2.class)) {
                try {
                    keyMapping = d5.b_2.m;
                } catch (Throwable th) {
                    n5.a_2.a(d5.b_2.class, th);
                    keyMapping = null;
                }
            } else {
                keyMapping = null;
            }
            for (Map.Entry entry : (Set<Map.Entry>) parsed.entrySet()) {
                String key = (String) entry.getKey();
                if (keyMapping.containsKey(entry.getKey())) {
                    key = (String) keyMapping.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
        }
        d5.b_2 model = null;
        // If the d5.b_2 constructor throws, the exception is swallowed and no rule files are
        // processed.
        if (renamed != null) {
            try {
                model = new d5.b_2(renamed);
            } catch (Exception unused) {
            }
        }
        if (model != null) {
            for (d5.c_2.b_2 slave : (List<d5.c_2.b_2>) list) {
                // The rule file name joins fields a and d, so a of "abc" and d of 1 give
                // "abc_1_rule".
                String fileName = slave.a + "_" + slave.d + "_rule";
                String url = slave.c;
                r1.e_2 callback = new r1.e_2(slave, 3, model);
                File ruleFile = new File(d5.e_2.a(), fileName);
                // A rule file already on disk, or no url at all, goes straight to the callback.
                // Otherwise the url, file and callback are handed to a new c5.h_2 task, which is
                // then executed.
                if (url == null || ruleFile.exists()) {
                    callback.a(ruleFile);
                } else {
                    new c5.h_2(url, ruleFile, callback).execute(new String[0]);
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Kind 11 refreshes a ProfileMenuFragment target; every other kind expects a
        // PersonalDataFragment.
        switch (this.kind) {
            case 11:
                ProfileMenuFragment.dispatchSwipeRefresh((ProfileMenuFragment) this.target);
                return;
            default:
                PersonalDataFragment.triggerSwipeRefresh((PersonalDataFragment) this.target);
                return;
        }
    }

    @Override
    public final void b(n1 holder) {
        qh.v_2 ref = (qh.v_2) this.target;
        qh.k_2.f("$transaction", ref);
        qh.k_2.f("it", holder);
        // Copies holder.b into ref.r.
        ref.r = holder.b;
    }

    /**
     * Ignores the argument and always gives the target a fresh m1_2 in its r field.
     */
    public final void resetTransaction(m1_2 current) {
        ((n1) this.target).r = new m1_2();
    }

    @Override
    public final Object f() {
        return ((s0_2) this.target).q();
    }

    @Override
    public final void e(z7.i_2 task) {
        // Kind 7 passes an Intent target to pa.g0_2.a. Any other kind cancels a ScheduledFuture
        // target, and cancel(false) does not interrupt a run that has already started.
        switch (this.kind) {
            case 7:
                pa.g0_2.a((Intent) this.target);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public final Object d(z7.i_2 task) {
        boolean z;
        switch (this.kind) {
            case 5:
                s9.f0_2 sender = (s9.f0_2) this.target;
                sender.getClass();
                // A successful task logs the enqueue and deletes the report file. The method
                // returns true even when the delete fails, which is only logged.
                if (task.m()) {
                    s9.x_2 report = (s9.x_2) task.i();
                    a6.f_2 logger = a6.f_2.C;
                    logger.s(android.support.v4.media.d_2.o("Crashlytics report successfully enqueued to DataTransport: ").append(report.c()).toString());
                    File reportFile = report.b();
                    if (reportFile.delete()) {
                        logger.s(android.support.v4.media.d_2.o("Deleted report file: ").append(reportFile.getPath()).toString());
                    } else {
                        logger.P(android.support.v4.media.d_2.o("Crashlytics could not delete report file: ").append(reportFile.getPath()).toString(), null);
                    }
                    z = true;
                } else {
                    cf.g.D("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
                    z = false;
                }
                return Boolean.valueOf(z);
            case 6:
                z7.j_2 source = (z7.j_2) this.target;
                ExecutorService executorService = s9.h0_2.a;
                // Passes the task's outcome on to source: a result goes to d and an exception goes
                // to c.
                if (task.m()) {
                    source.d(task.i());
                } else {
                    Exception exception = task.h();
                    exception.getClass();
                    source.c(exception);
                }
                return null;
            default:
                fb.a_2 remoteConfig = (fb.a_2) this.target;
                remoteConfig.getClass();
                boolean activated = false;
                // On success, each step runs under its own lock: the activated-configs field c is
                // reset, then storageClient.a deletes the file named storageClient.b.
                if (task.m()) {
                    gb.b_2 activatedConfigs = remoteConfig.d;
                    synchronized (activatedConfigs) {
                        activatedConfigs.c = z7.l_2.e(null);
                    }
                    gb.g storageClient = activatedConfigs.b;
                    synchronized (storageClient) {
                        storageClient.a.deleteFile(storageClient.b);
                    }
                    if (task.i() != null) {
                        JSONArray experiments = ((gb.c_2) task.i()).d;
                        // Experiments are updated only when remoteConfig.b is set. Parse or update
                        // failures are logged, and activation is still reported as true.
                        if (remoteConfig.b != null) {
                            try {
                                ArrayList experimentInfo = fb.a_2.f(experiments);
                                remoteConfig.b.b(experimentInfo);
                            } catch (JSONException e) {
                                cf.g.g("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (i9.a_2 e2) {
                                cf.g.D("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                            }
                        }
                    } else {
                        cf.g.f("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    activated = true;
                }
                // Returns false only when the task failed.
                return Boolean.valueOf(activated);
        }
    }
}
