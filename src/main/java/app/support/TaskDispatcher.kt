/*
 * Routes calls from many unrelated callback interfaces to one wrapped object, picking behaviour
 * mostly by casting that object to the type each method needs. The secondary constructors choose a
 * kind code and build the wrapped object. Database setup runs as verifyConfig, createTables,
 * runMigrations, then createViews, and migration SQL is read from asset files grouped by version
 * number. readCacheFile loads float tensors from a binary file, builds a Model and hands it to
 * each queued model task. The companion keeps a rolling hash list per user-data key and a shared
 * volatile instance.
 */
package app.support

import accessibility.ViewCommand
import adapter.ModelAdapter
import analytics.AnalyticsConnector
import android.content.Context
import android.database.sqlite.SQLiteException
import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import app.database.StatementWrapper
import db.SqlCursor
import db.SqlDatabase
import db.SqlStatement
import app.suppliers.LocationUpdateCallback
import appevents.EventRecorder
import appevents.PersistTask
import appevents.UserDataCache
import binder.ServiceClient
import binder.ServiceStub
import callbacks.BundleConsumer
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.location.LocationResult
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.SwipeDirections
import com.google.gson.internal.ObjectConstructor
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import common.CommonUtils
import androidx.core.view.ViewCompat
import dblog.DbLog
import deferred.DeferredHandler
import disposables.Subscription
import download.FileCallback
import download.FileDownloadTask
import functional.Transformer
import gmsapi.ListenerNotifier
import gmsapi.PendingResultBase
import gmsapi.RemoteCall
import gmsapi.ResultSink
import keys.KeyValueStore
import location.LocationChangeListener
import maps.MapCallback
import measurement.MeasurementHost
import measurement.ScopedComponent
import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel
import menuview.ActionPresenter
import menuview.PresenterCallback
import ml.Model
import ml.ModelFiles
import ml.ModelTask
import ml.Tensor
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe
import nl.bribelor.torrerio.model.service.UserService
import nl.bribelor.torrerio.model.service.UserServiceDispatcher
import org.json.JSONException
import org.json.JSONObject
import pending.PendingRequest
import querybuilder.QueryBuilder
import reactive.CompletionObserver
import reactive.SingleResultObserver
import recycler.BoundsCallback
import recycler.ItemAdapter
import recycler.ItemLayoutParams
import recycler.ListLayoutManager
import recycler.ListUpdateListener
import runtime.Checks
import sdk.SdkSettings
import service.ParcelableRequest
import settings.Settings
import settings.SettingsTransform
import shield.CrashShield
import sorting.SwitchComparator
import storage.FileStore
import tasks.CancelListener
import tasks.CompletionListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskContinuation
import tasks.TaskHandle
import tasks.TaskImpl
import tasks.TaskSource
import textutil.StringTools
import timing.TimeProvider
import transactions.TransactionListener
import transforms.DefaultTransform
import versioned.VersionThreeTransform
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Only complete, onLocationResult and the Int constructor look at kind; every other member casts
 * target to the type it expects, so calling a method on an instance built around a different
 * target throws ClassCastException.
 */
class TaskDispatcher(@JvmField var kind: Int, @JvmField val target: Any?) : RemoteCall, MapCallback, SqlDatabase,
    BundleConsumer, TaskContinuation, FileCallback, Transformer, ListUpdateListener, BoundsCallback, SuccessListener,
    FailureListener, CancelListener, CompletionListener, ListenerNotifier, ObjectConstructor<Any>, ViewCommand,
    MenuCallback, PresenterCallback, SingleResultObserver {

    /**
     * KIND_LATCH (18) gets a CountDownLatch with count 1, so one call to release, releaseOnFailure
     * or complete opens it; any other kind gets an empty HashSet, which getUnmodifiableSet
     * exposes.
     */
    constructor(kind: Int) : this(kind, if (kind == KIND_LATCH) CountDownLatch(1) else HashSet<Any>())

    /**
     * The target is the cached settings JSON file under the store's files directory;
     * readCachedSettings reads it back.
     */
    constructor(fileStore: FileStore) : this(
        KIND_SETTINGS_CACHE,
        File(fileStore.filesDir as File, "com.crashlytics.settings.json")
    )
    constructor(context: Context) : this(KIND_EVENT_RECORDER, EventRecorder(context, null))

    /**
     * The definition is what verifyConfig, createTables, createViews and runMigrations cast target
     * to.
     */
    constructor(database: DatabaseDefinition) : this(KIND_DATABASE, database)


    /**
     * The store starts in an AtomicMarkableReference with its mark false; getSnapshotMap reads the
     * store from this reference.
     */
    constructor(enabled: Boolean) : this(
        KIND_KEYS,
        AtomicMarkableReference<KeyValueStore>(KeyValueStore(if (enabled) 0x2000 else 0x400), false),
    ) {
        AtomicReference<Any?>(null)
    }

    /**
     * Weights load as all or nothing, since weights is set only after every tensor is read. Each
     * tensor is then renamed through Model.layerMapping and one Model is built, and the target
     * list of ModelTask gets that model together with each task's rule file.
     */
    override fun readCacheFile(cacheFile: File) {
        // Layout: little-endian header length, JSON header of tensor shapes, then the float data.
        var weights: HashMap<String, Tensor>? = null
        // When the shield has disabled ModelFiles, nothing is loaded and no task is notified.
        if (CrashShield.isDisabled(ModelFiles::class.java)) {
            return
        }
        try {
            val fis = FileInputStream(cacheFile)
            // The whole file is read into memory, using available() as its size.
            val totalSize = fis.available()
            val ds = DataInputStream(fis)
            val data = ByteArray(totalSize)
            ds.readFully(data)
            var offset = 0
            ds.close()
            // A file under 4 bytes cannot even hold the header length, so loading stops.
            if (totalSize < 4) {
                return
            }
            // The first 4 bytes are the header length as a little-endian int; e.g. 30 means the
            // JSON header fills bytes 4 to 33 and tensor data starts at byte 34.
            var buffer = ByteBuffer.wrap(data, offset, 4)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            val offsetTableSize = buffer.int
            offset += 4
            // A header longer than the bytes that remain ends the load with no tensors.
            if (totalSize < offset + offsetTableSize) {
                return
            }
            // Each header key names a tensor and maps to a JSON array of its dimension sizes.
            val rawOffsetTable = String(data, offset, offsetTableSize, Charsets.UTF_8)
            offset += offsetTableSize
            val offsetTable = JSONObject(rawOffsetTable)
            val names = offsetTable.names()
            val length = names.length()
            val tmp = arrayOfNulls<String>(length)
            for (i in tmp.indices) {
                tmp[i] = names.getString(i)
            }
            // Tensor data sits back to back in sorted key order, so sorting the names fixes each
            // tensor's offset whatever order the JSON keys come in.
            if (tmp.size > 1) {
                Arrays.sort(tmp)
            }
            val field = HashMap<String, Tensor>()
            for (modelId in tmp) {
                if (modelId == null) {
                    continue
                }
                val offsetObject = offsetTable.getJSONArray(modelId)
                val dimensionArr = IntArray(offsetObject.length())
                var total = 1
                // The element count is the product of the dimensions; e.g. [4, 8] gives 32 floats,
                // or 128 bytes. An empty array gives 1.
                for (j in dimensionArr.indices) {
                    dimensionArr[j] = offsetObject.getInt(j)
                    total *= dimensionArr[j]
                }
                val byteBuffer = total * 4
                // A tensor that would run past the end of the file drops the whole load, not just
                // that tensor.
                if (offset + byteBuffer > totalSize) {
                    return
                }
                buffer = ByteBuffer.wrap(data, offset, byteBuffer)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                val array = Tensor(dimensionArr)
                // Reads exactly total floats from a little-endian view of this slice into the
                // tensor's backing array.
                buffer.asFloatBuffer().get(array.data, 0, total)
                field[modelId] = array
                offset += byteBuffer
            }
            weights = field
        } catch (ignored: Exception) {
        } catch (localThrowable: Throwable) {
            CrashShield.handle(localThrowable, ModelFiles::class.java)
        }

        // With no parsed weights, no model is built and no task is notified.
        val parsed = weights ?: return
        val mapped = HashMap<String, Tensor>()
        var layerMapping: Map<*, *>? = null
        if (!CrashShield.isDisabled(Model::class.java)) {
            try {
                layerMapping = Model.layerMapping
            } catch (e: Throwable) {
                CrashShield.handle(e, Model::class.java)
                layerMapping = null
            }
        }
        for ((name, tensor) in parsed) {
            var key = name
            // Names found in the mapping are renamed and others keep their own name; a mapping to
            // null ends the method before any model is built.
            if (layerMapping!!.containsKey(name)) {
                key = layerMapping[name] as String? ?: return
            }
            mapped[key] = tensor
        }
        // If the Model constructor throws, the method returns silently and the tasks stay
        // unnotified.
        val model = try {
            Model(mapped)
        } catch (e: Exception) {
            null
        } ?: return
        for (item in target as List<*>) {
            val task = item as ModelTask
            // Rule files are named from the task, e.g. name "x" and version 3 give "x_3_rule", in
            // the model files directory.
            val ruleFileName = task.name + "_" + task.version + "_rule"
            val callback = i1_2(14, task, model)
            val ruleFile = File(ModelFiles.getDirectory(), ruleFileName)
            val ruleUrl = task.ruleUrl
            // A task with a URL and no local rule file downloads it, passing the callback along;
            // otherwise the callback reads the local file at once.
            if (ruleUrl != null && !ruleFile.exists()) {
                FileDownloadTask(ruleUrl, ruleFile, callback).execute()
                continue
            }
            callback.readCacheFile(ruleFile)
        }
    }

    /**
     * The wrapper adapts the library statement to the SqlStatement interface that callers of this
     * database use.
     */
    override fun compileStatement2(sql: String?): SqlStatement? {
        val statement = (target as SQLiteDatabase).compileStatement(sql)
        return StatementWrapper(statement)
    }

    /**
     * A cursor that already is a SqlCursor is returned as it stands; any other is wrapped.
     */
    override fun rawQuery2(sql: String?, selectionArgs: Array<String>?): SqlCursor {
        val cursor: Cursor = (target as SQLiteDatabase).rawQuery(sql, selectionArgs)
        return if (cursor is SqlCursor) {
            cursor
        } else {
            SqlCursor(cursor)
        }
    }

    /**
     * The latch opens on success as well as on failure, so a thread waiting on it wakes in both
     * cases.
     */
    override fun release() {
        (target as CountDownLatch).countDown()
    }

    override fun releaseOnFailure(e: java.lang.Exception?) {
        (target as CountDownLatch).countDown()
    }

    override fun execSql(sql: String?) {
        (target as SQLiteDatabase).execSQL(sql)
    }

    /**
     * Only checks that target is a TransactionListener, throwing ClassCastException if it is not.
     */
    override fun verifyState() {
        target as TransactionListener
    }

    /**
     * Makes a new instance through the no-argument constructor. Instantiation and invocation
     * errors become RuntimeException, and an invocation error passes on the thrown exception, not
     * its wrapper. An access error becomes AssertionError.
     */
    override fun construct(): Any {
        val ctor = target as Constructor<*>
        try {
            return ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $ctor with no args", e)
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            throw RuntimeException("Failed to invoke $ctor with no args", cause)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    fun verifyConfig() {
        // Fails when no database definition is attached.
        target as DatabaseDefinition
    }

    /**
     * All creation queries run in one transaction. A SQLiteException from one adapter is logged
     * and skipped, so the remaining tables are still created and the transaction is still
     * committed. An error of any other type escapes before setTransactionSuccessful2, so
     * endTransaction2 rolls back every table.
     */
    fun createTables(db: SqlDatabase) {
        try {
            db.beginTransaction2()
            // Iterates over a copy of the adapter list, not the definition's own list.
            ArrayList<ModelAdapter<*>>((target as DatabaseDefinition).modelAdapters).forEach {
                if (it.createWithDatabase()) {
                    try {
                        db.execSql(it.creationQuery)
                    } catch (e: SQLiteException) {
                        DbLog.log(5, "", e)
                    }
                }
            }

            db.setTransactionSuccessful2()
        } finally {
            db.endTransaction2()
        }
    }

    /**
     * With no view adapters this commits an empty transaction.
     */
    fun createViews(db: SqlDatabase) {
        try {
            db.beginTransaction2()
            val iterator = ArrayList((target as DatabaseDefinition).modelViewAdapters).iterator()
            if (iterator.hasNext()) {
                // View adapters are not supported; reaching one fails.
                Checks.checkCast(iterator.next())
                QueryBuilder().query.append("CREATE VIEW IF NOT EXISTS")
                throw NullPointerException()
            }
            db.setTransactionSuccessful2()
        } finally {
            db.endTransaction2()
        }
    }

    /**
     * Migration files are named by version, e.g. "3.sql". Versions oldVersion+1 through newVersion
     * run in ascending order inside one transaction, e.g. old 2 and new 4 run version 3 and then
     * version 4. An IOException from listing the assets is logged and nothing runs.
     */
    fun runMigrations(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
        val config = target as DatabaseDefinition
        try {
            val am = FlowManager.getContext().assets
            val fileNames: MutableList<String> = Arrays.asList(
                *am.list("migrations/feedcalculator")!!
            )
            // The sorted order is the order in which files that share a version are run.
            Collections.sort(fileNames, SwitchComparator(6))
            val migrations = HashMap<Int, MutableList<String>>()

            for (fileName in fileNames) {
                try {
                    // "12.sql" becomes version 12; a name whose stem is not an integer throws
                    // NumberFormatException and is logged and skipped.
                    val version = fileName.replace(".sql", "").toInt()

                    var fileList = migrations[version]
                    if (fileList == null) {
                        fileList = ArrayList()
                        migrations[version] = fileList
                    }

                    fileList.add(fileName)
                } catch (e: NumberFormatException) {
                    DbLog.log(4, "Skipping invalidly named file: $fileName", e)
                }

            }

            val configMigrations = config.migrations
            try {
                db.beginTransaction2()
                // When oldVersion is not below newVersion the range is empty, and only an empty
                // transaction is committed.
                for (i in oldVersion + 1..newVersion) {
                    val fileList = migrations[i]
                    if (fileList != null) {
                        for (file in fileList) {
                            executeSqlFile(db, file)
                            DbLog.log(3, "$file executed successfully.", null)
                        }
                    }
                    val migrationList = configMigrations.get(i) as List<*>?
                    if (migrationList != null) {
                        val iterator = migrationList.iterator()
                        if (iterator.hasNext()) {
                            // Class-based migrations are not supported; reaching one fails.
                            Checks.checkCast(iterator.next())
                            throw NullPointerException()
                        }
                    }
                }
                // The commit comes after every version has run, so an exception in any file rolls
                // back every version of this call together.
                db.setTransactionSuccessful2()
            } finally {
                db.endTransaction2()
            }
        } catch (e: IOException) {
            DbLog.log(5, "Failed to execute migrations.", e)
        }

    }

    /**
     * Splits an asset file into statements at lines ending in ";" and runs each one. Lines are
     * trimmed and joined with one space, e.g. "CREATE TABLE t (" and "a INT);" run as " CREATE
     * TABLE t ( a INT)". Text left after the last ";" runs if it is not blank. An IOException is
     * logged, but SQL errors reach the caller's transaction.
     */
    fun executeSqlFile(db: SqlDatabase, file: String) {


        try {
            val eagleFile = FlowManager.getContext().assets.open("migrations/feedcalculator/$file")

            val reader = BufferedReader(InputStreamReader(eagleFile))

            var line: String?

            var buffer = StringBuffer()
            var terminateString: Boolean

            while (true) {
                line = reader.readLine() ?: break
                // Trimming with <= ' ' strips control characters as well as spaces.
                line = line.trim { it <= ' ' }
                terminateString = line.endsWith(";")

                // A line starting with "--" is dropped even if it ends in ";", so it never ends a
                // statement.
                if (line.startsWith("--")) continue

                if (terminateString) line = line.substring(0, line.length - 1)

                buffer = buffer.append(" ").append(line)

                if (terminateString) {
                    db.execSql(buffer.toString())
                    buffer = StringBuffer()
                }
            }
            line = buffer.toString()
            if (!line.trim { it <= ' ' }.isEmpty()) db.execSql(line)
        } catch (e: IOException) {
            DbLog.log(5, "Failed to execute $file", e)
        }
    }

    /**
     * Free space is the manager's height minus its bottom padding.
     */
    override fun getFreeSpace(): Int {
        val helper = (target as ListLayoutManager)
        return helper.height - helper.getPaddingBottom()
    }

    override fun setTransactionSuccessful2() {
        (target as SQLiteDatabase).setTransactionSuccessful()
    }

    override fun endTransaction2() {
        (target as SQLiteDatabase).endTransaction()
    }

    /**
     * The task handle is ignored; the result is whatever the wrapped Callable returns.
     */
    override fun callTask(task: TaskHandle): Any? {
        return (target as Callable<*>).call()
    }

    /**
     * Forwards the bundle to the analytics connector under a fixed origin and event name.
     */
    override fun accept(bundle: Bundle) {
        (target as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    /**
     * Runs the activity's pending fragment transactions at once, not on a later frame.
     */
    fun refreshFragment() {
        (target as androidx.fragment.app.FragmentActivity).supportFragmentManager.executePendingTransactions()
    }

    /**
     * verifyConfig comes first, so a wrong target fails before any transaction starts. Tables are
     * created before migrations, so scripts can use them. oldVersion -1 makes every version from 0
     * up to the database's current version run.
     */
    fun createSchema(db: SqlDatabase) {
        verifyConfig()
        createTables(db)
        runMigrations(db, -1, db.getVersion2())
        createViews(db)
    }

    /**
     * Same steps as createSchema, but only migrations after oldVersion run; createTables runs
     * again and creates only tables whose adapter allows it.
     */
    fun upgradeSchema(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
        verifyConfig()
        createTables(db)
        runMigrations(db, oldVersion, newVersion)
        createViews(db)
    }

    override fun getVersion2(): Int {
        return (target as SQLiteDatabase).version
    }

    override fun getChildCount(): Int {
        return (target as ListLayoutManager).getPaddingTop()
    }

    override fun beginTransaction2() {
        (target as SQLiteDatabase).beginTransaction()
    }

    /**
     * Returns false when the change is on the presenter's own root menu. Otherwise it records the
     * submenu item's id as the open submenu and returns the callback's answer, or false if there
     * is no callback. A non-submenu argument fails the cast.
     */
    override fun onMenuItemChanged(menu: MenuModel?): Boolean {
        val presenter = target as ActionPresenter
        val l = presenter.menu
        return if (menu === l) {
            false
        } else {
            presenter.openSubMenuId = (menu as SubMenuModel).item.itemId
            val n = presenter.callback
            return n?.onMenuItemChanged(menu) ?: false
        }
    }

    /**
     * Seeds the database file only when none exists, so an existing database is never overwritten.
     * It copies from the temp database if present, else from the bundled asset, in 1024-byte
     * chunks. IOException is logged.
     */
    fun release2() {
        val dbFile = FlowManager.getContext().getDatabasePath("feedcalculator.db")

        if (!dbFile.exists()) {
            dbFile.parentFile!!.mkdirs()

            try {
                val tempDbFile = FlowManager.getContext().getDatabasePath("temp-feedcalculator.db")

                val inputStream: InputStream = if (tempDbFile.exists()) {
                    FileInputStream(tempDbFile)
                } else {
                    FlowManager.getContext().assets.open("feedcalculator.db")
                }
                val output = FileOutputStream(dbFile)

                val buffer = ByteArray(1024)
                var length: Int
                while (true) {
                    length = inputStream.read(buffer)
                    // read returns -1 at end of stream; the loop also stops on 0.
                    if (length <= 0) break
                    output.write(buffer, 0, length)
                }
                output.flush()
                output.close()
                inputStream.close()
            } catch (e: IOException) {
                DbLog.log(4, "Failed to open file", e)
            }

        }
    }

    /**
     * Copies the entries while holding the store's lock and returns a read-only map of that copy,
     * so later writes to the store do not show through it.
     */
    fun getSnapshotMap(): Map<*, *> {
        val reference = (target as AtomicMarkableReference<*>).reference as KeyValueStore
        synchronized(reference) {
            val map = HashMap(reference.entries)
            return Collections.unmodifiableMap(map)
        }
    }

    /**
     * A missing "settings_version" throws JSONException. Version 3 gets its own transform; any
     * other version is logged and parsed with the default transform. Both use the wrapped
     * TimeProvider.
     */
    @Throws(JSONException::class)
    fun parseSettings(settingsJson: JSONObject): Settings {
        val settingsVersion = settingsJson.getInt("settings_version")
        val transform: SettingsTransform = when (settingsVersion) {
            3 -> VersionThreeTransform(14)
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
                    null
                )
                DefaultTransform(14)
            }
        }
        return transform.parse(target as TimeProvider, settingsJson)
    }

    /**
     * Expects exactly [CreatedRecipe, Location?]; any other size fails the require. The location
     * may be null.
     */
    override fun transform(input: Any?): Any? {
        val args = input as Array<*>
        require(args.size == 2) { "Array of size 2 expected but got ${args.size}" }

        val dispatcher = (target as UserServiceDispatcher)
        val recipe = args[0] as CreatedRecipe
        val location = args[1] as Location?
        return UserService.storeRecipe(dispatcher.userService, recipe, location)
    }

    /**
     * The listener is set before the queue is drained, so the queued requests run after it is in
     * place. They run in the order they were queued. The queue is cleared and current reset
     * afterwards.
     */
    fun attachCallback(listener: i1_2) {
        val context = target as DeferredHandler
        context.listener = listener

        for (request in context.pending as LinkedList<*>) {
            (request as PendingRequest).run()
        }
        (context.pending as LinkedList<*>).clear()
        context.current = null
    }

    /**
     * Returns null when the file is missing or cannot be read or parsed. The stream is closed in
     * finally on every path.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }

        var fileErg: FileInputStream? = null
        var ifThan: JSONObject? = null
        try {
            val cachedSettingsFile = (target as File)

            if (cachedSettingsFile.exists()) {
                fileErg = FileInputStream(cachedSettingsFile)
                val jsonString = CommonUtils.streamToString(fileErg)
                val cachedSettings = JSONObject(jsonString)
                ifThan = cachedSettings

            } else if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            CommonUtils.closeOrLog(fileErg, "Error while closing settings cache file.")
        }
        return ifThan
    }

    override fun getChildAt(index: Int): View {
        return (target as ListLayoutManager).getChildAt(index)
    }

    /**
     * The three range notifications pass position and count straight to the adapter's observers.
     */
    override fun notifyItemRangeChanged(position: Int, count: Int) {
        (target as ItemAdapter).observable.notifyItemRangeChanged(position, count)
    }

    override fun notifyItemRangeInserted(position: Int, count: Int) {
        (target as ItemAdapter).observable.notifyItemRangeInserted(position, count)
    }

    override fun notifyItemRangeRemoved(position: Int, count: Int) {
        (target as ItemAdapter).observable.notifyItemRangeRemoved(position, count)
    }

    /**
     * A view that can be dismissed is moved one full width sideways and made fully transparent,
     * and true is returned. It moves left for direction 0 in right-to-left layout (direction value
     * 1) or for direction 1 in left-to-right layout, and right otherwise. E.g. width 300,
     * direction 0, left-to-right gives +300.
     */
    override fun animateDismiss(child: View?): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        return if (behavior.canSwipeDismissView(child!!)) {
            val isRtl = child!!.layoutDirection == (1)
            val swipeDirection = SwipeDirections.of(behavior)
            val targetX =
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -child.width else child.width
            ViewCompat.offsetLeftAndRight(child, targetX)
            child.alpha = 0.0f
            true
        } else {
            false
        }
    }

    /**
     * i picks the channel: 1 verbose, 2 error, 4 debug, 5 warning, any other value info. For error
     * and warning, b1 selects the service variant, otherwise b2 selects the client variant over
     * the plain one. One to three list items go as format arguments. An empty list, or one with
     * more than three items, logs only the message.
     */
    fun logEvent(
        i: Int,
        s: String?,
        list: List<Any?>,
        b1: Boolean,
        b2: Boolean,
    ) {
        val logger = (target as ScopedComponent).host as MeasurementHost
        val eventLog = logger.eventLog
        // The event log must be initialized before any channel is read from it.
        MeasurementHost.checkInitialized(eventLog)
        val eventLogger = when (i - 1) {
            0 -> eventLog.verboseLog
            1 -> {
                if (b1) {
                    eventLog.serviceErrorLog
                } else if (!b2) {
                    eventLog.errorLog
                } else {
                    eventLog.clientErrorLog
                }
            }
            3 -> eventLog.debugLog
            4 -> {
                if (b1) {
                    eventLog.serviceWarningLog
                } else if (!b2) {
                    eventLog.warningLog
                } else {
                    eventLog.clientWarningLog
                }
            }
            else -> eventLog.infoLog
        }

        when (list.size) {
            1 -> eventLogger.logWithArg(s, list[0])
            2 -> eventLogger.logWithTwoArgs(list[0], list[1], s)
            3 -> eventLogger.logWithThreeArgs(s, list[0], list[1], list[2])
            else -> eventLogger.logMessage(s)
        }
    }

    /**
     * Selecting inside a submenu first closes the whole menu tree from its root, then the
     * presenter's callback, if any, is told.
     */
    override fun onMenuItemSelected(menu: MenuModel?, b1: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val n = (target as ActionPresenter).callback
        n?.onMenuItemSelected(menu, b1)
    }

    /**
     * The latch kind ignores the result and only counts down; every other kind signals the
     * observer's onComplete.
     */
    override fun complete(result: Any?) {
        when (this.kind) {
            KIND_LATCH -> (target as CountDownLatch).countDown()
            else -> (target as CompletionObserver).onComplete()
        }
    }

    /**
     * KIND_LOCATION_RESULT pushes the newest fix into the supplier screen. Every other kind passes
     * the wrapped Location, possibly null, to the listener.
     */
    override fun onLocationResult(listener: Any?) {
        when (this.kind) {
            KIND_LOCATION_RESULT -> {
                val handler = listener as LocationUpdateCallback
                val locations = (target as LocationResult).locations
                // The last entry in the result is used. An empty result sets the location to null
                // and loads nothing.
                val location: Location? = if (locations.size == 0) null else locations[locations.size - 1] as Location
                val activity = handler.activity
                activity.location = location
                val adapter = activity.adapter
                adapter.userLocation = location
                // The adapter is refreshed before the null check, so clearing the location also
                // updates the list.
                adapter.notifyDataSetChanged()
                val current = activity.location ?: return
                // Suppliers load only for a non-null location, and the camera moves only when a
                // map is present.
                activity.loadSuppliers(current.latitude, current.longitude, 0)
                val mapController = activity.map
                if (mapController != null) {
                    activity.moveCameraTo(activity.location, mapController)
                }
            }
            else -> (listener as LocationChangeListener).onLocationChanged(target as Location?)
        }
    }

    /**
     * The top edge includes decoration and margin, e.g. top 100, inset 8 and margin 4 give 88.
     */
    override fun computeViewTop(parent: View): Int {
        val paramsCompat = parent.layoutParams as ItemLayoutParams
        return parent.top - (parent.layoutParams as ItemLayoutParams).decorInsets.top - paramsCompat.topMargin
    }

    /**
     * Success and cancellation each set a fixed Status. A failure whose exception is an ApiException
     * carries the status from its status. Any other failure gets RESULT_INTERNAL_ERROR.
     */
    override fun completeStatus(listener: TaskHandle) {
        val future = target as ResultSink
        if (listener.isSuccessful()) {
            future.setResult(Status.RESULT_SUCCESS)
        } else if ((listener as TaskImpl).canceled) {
            (future as PendingResultBase).setFailedResult(Status.RESULT_CANCELED)
        } else {
            val exception = listener.getException()
            if (exception is com.google.android.gms.common.api.ApiException) {
                (future as PendingResultBase).setFailedResult(exception.status)
            } else {
                (future as PendingResultBase).setFailedResult(Status.RESULT_INTERNAL_ERROR)
            }
        }
    }

    override fun onSubscribe(subscription: Subscription?) {
        (target as CompletionObserver).onSubscribe(subscription)
    }

    override fun notifyRangeMoved(fromPosition: Int, toPosition: Int) {
        (target as ItemAdapter).observable.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Returns a read-only view, not a copy, so later changes to the set show through it.
     */
    fun getUnmodifiableSet(): MutableSet<Any> {
        @Suppress("UNCHECKED_CAST")
        val testHashSet: HashSet<Any> = target as HashSet<Any>
        synchronized(testHashSet) {
            @Suppress("UNCHECKED_CAST")
            val set = (target as HashSet<Any>)
            return Collections.unmodifiableSet<Any>(set)
        }
    }

    /**
     * Writes the interface token, then 0 for no request, or 1 followed by the request's fields.
     * Call code 1 goes with flag 1 (one-way), so no reply parcel is passed. The parcel is recycled
     * in finally. The task source gets a null result only if transact returns normally.
     */
    override fun sendParcel(client: Any?, source: Any?) {
        val serviceClient = client as ServiceClient
        val taskSource = source as TaskSource
        val stub = serviceClient.getService() as ServiceStub
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(stub.descriptor)
        val request = target as ParcelableRequest?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            stub.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource.setResult(null)
    }

    /**
     * The bottom edge includes decoration and margin, e.g. bottom 200, inset 8 and margin 4 give
     * 212.
     */
    override fun getChildAnchorOffset(parent: View): Int {
        val paramsCompat = parent.layoutParams as ItemLayoutParams
        return parent.bottom + (parent.layoutParams as ItemLayoutParams).decorInsets.bottom + paramsCompat.bottomMargin
    }

    override fun onError(e: Throwable?) {
        (target as CompletionObserver).onError(e)
    }

    /**
     * The kind codes are matched by the secondary constructors and by the when blocks in complete
     * and onLocationResult.
     */
    companion object {

        private const val KIND_EVENT_RECORDER = 5
        private const val KIND_DATABASE = 7
        private const val KIND_KEYS = 9
        private const val KIND_SETTINGS_CACHE = 11
        private const val KIND_LATCH = 18
        private const val KIND_LOCATION_RESULT = 21

        /**
         * For each key the trimmed value is normalized and SHA-256 hashed. The stored value is a
         * comma-joined list that keeps the five newest distinct hashes; a hash already present is
         * skipped. E.g. "h1,h2,h3,h4,h5" plus h6 becomes "h2,h3,h4,h5,h6", and "h1,h2" plus h3
         * becomes "h1,h2,h3". Every failure goes to the shield.
         */
        @JvmStatic
        fun storeTrimmedEntries(trims: HashMap<String, String>) {
            if (CrashShield.isDisabled(UserDataCache::class.java)) {
                return
            }
            try {
                // The store is initialized lazily, before storedData is first read.
                if (!(UserDataCache.initialized.get())) {
                    UserDataCache.instance.initStore()
                }
                for ((key, value1) in trims) {
                    val trimmedValue = value1.trim { it <= ' ' }

                    var value = StringTools.sha256(UserDataCache.instance.normalizeValue(key, trimmedValue))
                    if (UserDataCache.storedData.containsKey(key)) {
                        val current = UserDataCache.storedData[key]
                        val list = current?.split(",")?.toTypedArray() ?: emptyArray()
                        val set = LinkedHashSet<String>(list.size).apply { addAll(list) }
                        if (set.contains(value)) continue
                        val sb = StringBuilder()
                        if (list.isNotEmpty()) {
                            if (list.size >= 5) {
                                for (i in 1 until 5) {
                                    sb.append(list[i]).append(",")
                                }
                                sb.append(value)
                                set.remove(list[0])
                            } else {
                                sb.append(current).append(",").append(value)
                            }
                        } else {
                            sb.append(value)
                        }
                        value = sb.toString()
                    }
                    UserDataCache.storedData[key] = value
                }
                // The whole map is serialized once, after every key is processed, and written on
                // the SDK executor.
                val storeString = StringTools.mapToJsonString(UserDataCache.storedData)
                // If the shield has disabled the instance, the in-memory map keeps the update but
                // nothing is persisted.
                if (CrashShield.isDisabled(UserDataCache.instance)) {
                    return
                }
                try {
                    SdkSettings.getExecutor().execute(PersistTask(storeString))
                } catch (e: Throwable) {
                    CrashShield.handle(e, UserDataCache.instance)
                }
            } catch (localThrowable: Throwable) {
                CrashShield.handle(localThrowable, UserDataCache::class.java)
            }
        }

        /**
         * Volatile makes a value set on one thread visible to reads on others; get and set add no
         * locking.
         */
        @Volatile
        @JvmStatic
        var instance: TaskDispatcher? = null
            get() {
                return field
            }
            set(value) {
                field = value
            }
    }

}
