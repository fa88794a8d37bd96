/*
 * Maps a second set of callback interfaces onto one class, with the constructor int picking what
 * apply and onResult do while the other methods act the same for every value. apply reads a
 * callback status, lists transport contexts that have events, or serialises crash reports to JSON
 * bytes. run empties a monitoring scope, extract names the device form factor, and test filters by
 * package prefix. onResult starts SDK features, among them gathering stored error report files and
 * posting them in one batch.
 */
package app.report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.JsonReader;

import app.crash.CrashGuard;
import app.util.NullChecks;
import app.util.SdkUtils;

import appsdk.ReportUploadCallback;
import appsdk.ReportingSettings;
import appsdk.SdkSettings;

import callbacks.ResponseCallback;

import collections.CollectionUtils;

import com.google.firebase.components.ComponentRegistrar;

import comparators.ReportComparator;

import components.RegistrarProcessor;

import crashreports.ReportJsonTransform;

import encoding.JsonEncoder;

import errorreports.ErrorReport;

import eventstore.EventStore;

import functions.Mapper;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import monitoring.MonitoringScope;
import monitoring.ScopeAction;
import monitoring.ScopeListener;

import monitors.MonitorTask;

import org.json.JSONArray;

import reports.CrashReport;

import restrictions.RestrictionManager;

import sdkinternal.FeatureCheck;
import sdkinternal.ReportFileFilter;
import sdkinternal.SdkUtility;

import transport.Encoding;
import transport.Transformer;

import transportdb.RowMapper;

import versions.LibraryVersion;

public final class ReportHandler implements Mapper, FeatureCheck.Callback, EventStore.Function, LibraryVersion.Extractor, RegistrarProcessor, ReportJsonTransform.ObjectParser, Transformer, ScopeAction, io.sentry.util.a_2.a_3 {
    public final int type;

    public ReportHandler(int arg) {
        this.type = arg;
    }

    @Override
    public final Object apply(Object obj) {
        // Type 0 reads a status, 4 queries the event database, and every other value encodes a
        // CrashReport.
        switch (this.type) {
            case 0:
                return ((ResponseCallback) obj).getStatus();
            case 4: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // The join keeps only transport contexts referenced by at least one event, and
                // distinct folds a context with several events into one row; withCursor applies
                // RowMapper(10) to build the list.
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new RowMapper(10));
            }
            default: {
                CrashReport report = (CrashReport) obj;
                JsonEncoder encoder = ReportJsonTransform.ENCODER;
                StringWriter stringWriter = new StringWriter();
                try {
                    encoder.encode(report, stringWriter);
                } catch (IOException unused) {
                }
                // An IOException from the encoder is dropped, so partial or empty JSON text still
                // becomes UTF-8 bytes.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override
    public final void run(MonitoringScope scope) {
        // Resets the scope's content field by field; its options and observer list are kept.
        scope.level = null;
        scope.user = null;
        scope.request = null;
        scope.fingerprint.clear();
        scope.breadcrumbs.clearEntries();
        // Observers get the now-empty breadcrumbs so their view matches the cleared scope.
        for (ScopeListener listener : scope.options.getScopeObservers()) {
            listener.setBreadcrumbs(scope.breadcrumbs);
        }
        scope.tags.clear();
        scope.extras.clear();
        scope.eventProcessors.clear();
        scope.clearTransaction();
        scope.attachments.clear();
    }

    @Override
    public final String extract(Context context) {
        int i = Build.VERSION.SDK_INT;
        // Checks run in this order and the first match wins, e.g. a device reporting both
        // television and watch yields "tv"; the automotive and embedded checks are skipped below
        // API 23 and 26, and no match gives an empty string.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public final boolean test(Object obj) {
        String name = ((io.sentry.protocol.u_2) obj).t;
        // Gives false when t starts with one of these platform prefixes, e.g. "java.util.List"; a
        // null t or any other prefix gives true.
        if (name != null && (name.startsWith("sun.") || name.startsWith("java.") || name.startsWith("android.") || name.startsWith("com.android."))) {
            return false;
        }
        return true;
    }

    @Override
    public final void onResult(boolean enabled) {
        switch (this.type) {
            case 1:
                if (enabled) {
                    // Only a true result changes the shared flag; false leaves its previous value.
                    SdkSettings.featureEnabled = true;
                } else {
                    SdkSettings settings = SdkSettings.INSTANCE;
                }
                return;
            case 2:
                if (enabled) {
                    RestrictionManager manager = RestrictionManager.INSTANCE;
                    if (!CrashGuard.isBlocked(RestrictionManager.class)) {
                        try {
                            MonitorTask task = new MonitorTask(3);
                            SdkUtility utility = SdkUtility.INSTANCE;
                            try {
                                // Failures of execute itself are swallowed here, while an error
                                // building the task above still reaches CrashGuard.
                                SdkSettings.getExecutor().execute(task);
                            } catch (Exception e) {
                            }
                        } catch (Throwable th) {
                            CrashGuard.report(RestrictionManager.class, th);
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    SdkSettings settings = SdkSettings.INSTANCE;
                    // Runs only when reporting is enabled and not blocked; a null cache dir gives
                    // no files, so an empty array is still posted.
                    if (ReportingSettings.isEnabled() && !SdkUtility.isReportingBlocked()) {
                        File reportDir = SdkUtils.getInstrumentCacheDir();
                        File[] files;
                        if (reportDir == null) {
                            files = new File[0];
                        } else {
                            files = reportDir.listFiles(new ReportFileFilter(2));
                            // listFiles can return null, and its result passes through
                            // NullChecks.requireValue before the loop uses it.
                            NullChecks.requireValue("reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }", files);
                        }
                        ArrayList reports = new ArrayList();
                        for (File file : files) {
                            ErrorReport report = new ErrorReport(file);
                            // Reports lacking a message or timestamp are left out of both the
                            // upload and the list given to the callback.
                            if (report.message != null && report.timestamp != null) {
                                reports.add(report);
                            }
                        }
                        CollectionUtils.sortWith(reports, new ReportComparator(2));
                        JSONArray reportArray = new JSONArray();
                        // At most the first 1000 sorted reports are sent, yet the callback
                        // receives the whole filtered list, e.g. 1200 reports send 1000 and pass
                        // all 1200.
                        for (int i = 0; i < reports.size() && i < 1000; i++) {
                            reportArray.put(reports.get(i));
                        }
                        SdkUtils.postInstruments("error_reports", reportArray, new ReportUploadCallback(2, reports));
                    }
                }
                return;
        }
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return ReportJsonTransform.parseObject(jsonReader);
    }
}
