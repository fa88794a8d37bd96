/*
 * Maps many single-method callback interfaces onto one class, where the int given to the
 * constructor picks what apply, parse and onResult do, and the other methods act the same for
 * every value. apply turns callback results, cursors and messages into values or bytes. parse
 * reads crash-report JSON objects into report files or binary images. onResult starts background
 * SDK features once a feature check reports true, guarding each one with CrashGuard. run and
 * configure work on monitoring scopes and options.
 */
package app.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import androidx.appcompat.widget.i1_2;

import app.callbacks2.SwitchCallback;
import app.crash.CrashGuard;

import appsdk.SdkSettings;

import autologging.AutoLogger;

import callbacks.ProgressCallback;
import callbacks.ResponseCallback;

import com.elredex.presentation.JustMarketsApp;

import config.RemoteConfigEntry;

import crashreports.ReportJsonTransform;

import encoders.Encoders;

import encoding.JsonEncoder;

import eventstore.EventStore;

import functions.Mapper;

import indexing.IndexManager;
import indexing.IndexTask;

import io.sentry.android.core.SentryAndroidOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import messages.Message;

import monitoring.ErrorReporter;
import monitoring.MonitoringHub;
import monitoring.MonitoringOptions;
import monitoring.MonitoringScope;
import monitoring.ScopeAction;
import monitoring.TraceContext;
import monitoring.TraceDefaults;

import monitors.ListenerRegistrar;
import monitors.SettingsListener;

import protoencoding.ProtoEncoder;

import reports.BinaryImage;
import reports.CrashReport;
import reports.ReportFile;

import sdkinternal.FeatureCheck;
import sdkinternal.SdkUtility;
import sdkinternal.SettingsLoader;

import storage.DbException;

import tasks.AsyncResult;
import tasks.ProcessorInterface;
import tasks.Tasks;

import transport.Encoding;
import transport.Transformer;

import versions.LibraryVersion;

public final class CompositeHandler implements Mapper, FeatureCheck.Callback, EventStore.Function, LibraryVersion.Extractor, ReportJsonTransform.ObjectParser, Transformer, ProcessorInterface, ErrorReporter.OptionsConfigurator, MonitoringHub.Provider, ScopeAction {
    /**
     * Picks the branch taken in apply, parse and onResult; it is fixed at construction, so each
     * instance keeps a single role.
     */
    public final int type;

    public CompositeHandler(int arg) {
        this.type = arg;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable allegedly) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, leaves unwrapped;
        // the RuntimeException return type only lets callers write throw sneakyRethrow(th) as a
        // statement.
        throw (T) allegedly;
    }

    @Override
    public final Object apply(Object obj) {
        // Types 0 and 1 read from callbacks, 5 to 7 serve the event store, and every other value
        // falls through to protobuf encoding of a Message.
        switch (this.type) {
            case 0:
                return ((ResponseCallback) obj).getResult();
            case 1:
                return ((ProgressCallback) obj).getProgress();
            case 5: {
                Throwable throwable = (Throwable) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Never returns normally; the given Throwable becomes the cause of the
                // DbException.
                throw new DbException("Timed out while trying to open db.", throwable);
            }
            case 6: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // True when the query produced at least one row; the cursor position is left where
                // it was.
                return cursor.getCount() > 0;
            }
            case 7: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Moves to the next row and boxes its first column; an empty or exhausted cursor
                // gives null instead of a number.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
            default: {
                Message message = (Message) obj;
                ProtoEncoder encoder = Encoders.PROTO;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // An IOException is dropped, so the caller gets whatever bytes were written
                    // before it, possibly an empty array.
                    encoder.encode(message, stream);
                } catch (IOException unused) {
                }
                return stream.toByteArray();
            }
        }
    }

    @Override
    public final void run(MonitoringScope scope) {
        SwitchCallback callback = new SwitchCallback(17, scope);
        synchronized (scope.lock) {
            // Holding the scope lock keeps other writers from changing the propagation context
            // while it is handed to the new SwitchCallback bound to this scope.
            callback.resetTransaction(scope.propagationContext);
            TraceContext traceContext = scope.propagationContext;
            io.sentry.protocol.q_2 traceId = traceContext.traceId;
            if (traceContext.baggage != null) {
                Object defaults = TraceDefaults.DEFAULT;
            }
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        try {
            // Type 9 reads a report file and any other type reads a binary image; both skip
            // unknown keys with skipValue so the reader stays lined up on the next name.
            switch (this.type) {
                case 9: {
                    JsonEncoder encoder = ReportJsonTransform.ENCODER;
                    jsonReader.beginObject();
                    String filename = null;
                    byte[] contents = null;
                    while (jsonReader.hasNext()) {
                        String nextName = jsonReader.nextName();
                        if (!nextName.equals("filename")) {
                            if (!nextName.equals("contents")) {
                                jsonReader.skipValue();
                            } else {
                                // Flag 2 is Base64.NO_WRAP; a malformed string makes decode throw
                                // IllegalArgumentException, which the outer catch passes on
                                // unchanged.
                                contents = Base64.decode(jsonReader.nextString(), 2);
                                if (contents == null) {
                                    throw new NullPointerException("Null contents");
                                }
                            }
                        } else {
                            filename = jsonReader.nextString();
                            if (filename == null) {
                                throw new NullPointerException("Null filename");
                            }
                        }
                    }
                    jsonReader.endObject();
                    // Names of absent keys are gathered here; a key seen twice simply keeps its
                    // last value.
                    String missing = filename == null ? " filename" : "";
                    if (contents == null) {
                        missing = i1_2.g(missing, " contents");
                    }
                    // A ReportFile is built only when nothing was gathered; otherwise the names go
                    // into the exception message, e.g. a missing filename contributes " filename".
                    if (missing.isEmpty()) {
                        return new ReportFile(filename, contents);
                    }
                    throw new IllegalStateException(i1_2.g("Missing required properties:", missing));
                }
                default: {
                    JsonEncoder encoder = ReportJsonTransform.ENCODER;
                    BinaryImage.Builder builder = new BinaryImage.Builder();
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String nextName2 = jsonReader.nextName();
                        switch (nextName2) {
                            case "name": {
                                String nextString = jsonReader.nextString();
                                if (nextString == null) {
                                    throw new NullPointerException("Null name");
                                }
                                builder.name = nextString;
                                break;
                            }
                            case "size":
                                // nextLong throws when the value is not a number that fits a long,
                                // and that error reaches the outer catch like any other.
                                builder.size = jsonReader.nextLong();
                                break;
                            case "uuid": {
                                // The uuid arrives Base64 encoded and is stored as its decoded
                                // bytes read as UTF-8 text.
                                byte[] uuidBytes = Base64.decode(jsonReader.nextString(), 2);
                                builder.uuid = new String(uuidBytes, CrashReport.UTF_8);
                                break;
                            }
                            case "baseAddress":
                                builder.baseAddress = jsonReader.nextLong();
                                break;
                            default:
                                jsonReader.skipValue();
                                break;
                        }
                    }
                    jsonReader.endObject();
                    // Keys never seen leave their builder fields untouched before build runs.
                    return builder.build();
                }
            }
        } catch (Throwable th) {
            // Checked errors such as IOException from the reader escape this method, which
            // declares none, with their original type.
            throw sneakyRethrow(th);
        }
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // getApplicationInfo may give null, and then an empty string is returned; otherwise an app
        // targeting API 34 yields "34".
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override
    public final AsyncResult process(Object obj) {
        RemoteConfigEntry remoteConfigEntry = (RemoteConfigEntry) obj;
        return Tasks.forValue(null);
    }

    @Override
    public final void onResult(boolean z) {
        // A false result does nothing for every type; for true, each branch first asks CrashGuard
        // whether its feature class is blocked and reports any throwable against that same class.
        switch (this.type) {
            case 2: {
                SdkSettings settings = SdkSettings.INSTANCE;
                if (z) {
                    int state = ListenerRegistrar.STATE;
                    if (!CrashGuard.isBlocked(ListenerRegistrar.class)) {
                        try {
                            SettingsListener listener = new SettingsListener();
                            // The listener is added before load runs, so it is already in place
                            // when load does its work.
                            SettingsLoader.listeners.add(listener);
                            SettingsLoader.load();
                        } catch (Throwable th) {
                            CrashGuard.report(ListenerRegistrar.class, th);
                        }
                    }
                }
                return;
            }
            case 3:
                if (z) {
                    IndexManager manager = IndexManager.INSTANCE;
                    if (!CrashGuard.isBlocked(IndexManager.class)) {
                        try {
                            try {
                                // The inner catch takes every Exception from building or
                                // submitting the task, so only Errors reach CrashGuard.report.
                                SdkSettings.getExecutor().execute(new IndexTask(0));
                            } catch (Exception e) {
                                SdkUtility utility = SdkUtility.INSTANCE;
                                SdkSettings settings = SdkSettings.INSTANCE;
                            }
                        } catch (Throwable th2) {
                            CrashGuard.report(IndexManager.class, th2);
                        }
                    }
                }
                return;
            default:
                if (z) {
                    AutoLogger logger = AutoLogger.INSTANCE;
                    if (!CrashGuard.isBlocked(AutoLogger.class)) {
                        try {
                            // The shared flag is set first, so it is already true while start
                            // runs.
                            AutoLogger.enabled.set(true);
                            AutoLogger.start();
                        } catch (Throwable th) {
                            CrashGuard.report(AutoLogger.class, th);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void configure(MonitoringOptions options) {
        // The cast requires the Android Sentry options type; any other MonitoringOptions fails
        // here with ClassCastException.
        JustMarketsApp.configureSentry((SentryAndroidOptions) options);
    }

    @Override
    public final Object provide() {
        // Supplies no object; provide gives null for every type.
        return null;
    }
}
