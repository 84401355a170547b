/*
 * Bundles many unrelated deferred actions into one Runnable. Each instance holds three untyped
 * argument slots and a case number, and run() casts the slots to the types that case expects and
 * forwards them to a callback, listener, launcher or logger. Instances are built and then handed
 * to a Handler or executor, so each action runs later on whichever thread runs it. The download
 * case posts further instances of this class (case 17), along with progress and error runnables,
 * through the task's Handler, so download work and its notifications cross threads there. A slot
 * whose runtime type does not match the chosen case throws ClassCastException at its cast.
 */
package dispatch

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.EffectAnimationInfo
import androidx.fragment.app.EffectOperation
import androidx.fragment.app.EffectsController

import com.appx.core.activity.CoreYoutubePlayer2Activity
import com.appx.core.activity.DynamicLinksActivity
import com.appx.core.activity.NewStreamingActivity
import com.appx.core.activity.PlayerRecordYoutube2Activity
import com.appx.core.activity.StreamingActivity
import com.appx.core.activity.VideoDownloadActivity
import com.appx.core.activity.WebViewPlayerActivity
import com.appx.core.activity.WebViewPlayerActivityNew
import com.appx.core.model.AUUIChatModel
import com.appx.core.model.VideoDownloadQuality
import com.appx.core.utils.AdminChatIncomingMessageViewHolder
import com.appx.core.utils.AdminChatOutgoingMessageViewHolder
import com.appx.core.utils.DownloadProgressRunnable
import com.appx.core.utils.OutgoingPlayerEventListener
import com.appx.core.utils.PlayerEventListener
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.ResultForwardingContinuation
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer

import errors.ServiceError
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import calls.CallWrapper
import effects.AnimationInfo
import download.FileDownloadTask
import browser.WebLaunchResult
import files.FileReadyListener

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executor

// Runs one of several posted actions, selected by caseId, on the given arguments.
class ActionDispatcher(val owner: Any?, val args: Any?, val extraArgs: Any?, val caseId: Int) :
    Runnable {

    /**
     * Each branch gives its own meaning to owner, args and extraArgs, so a caller must fill the
     * slots in the order that branch reads them. For example, cases 9, 12 and 13 expect the String
     * in owner and the activity in args, while cases 6, 8, 10 and 11 have them the other way
     * round. Any caseId not listed, including negative values, falls through to the
     * config-activation branch at the end.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val apiClient = owner as ApiClient
                val request = args as ApiRequest
                val bundle = extraArgs as Bundle

                try {
                    // processExtras runs first. If it throws FacebookException, onComplete is
                    // called with a null bundle and the exception instead of the success call.
                    // Because the success onComplete sits inside the try, a FacebookException
                    // thrown from onComplete itself leads to a second onComplete call carrying
                    // that error.
                    apiClient.processExtras(request, bundle)

                    apiClient.onComplete(request, bundle, null)
                } catch (ex: FacebookException) {
                    apiClient.onComplete(request, null, ex)
                }
            }

            1 -> {
                val serviceClient = owner as ServiceClient
                val request = args as ApiRequest
                val parameters = extraArgs as Bundle

                // FacebookServiceException is caught before its supertype FacebookException, so
                // service failures get the error's type, message and code, with the code turned
                // into a String. Any other FacebookException yields only its message, with null
                // type and code.
                try {
                    serviceClient.processExtras(request, parameters)

                    serviceClient.onSuccess(request, parameters)
                } catch (ex: FacebookServiceException) {
                    val error: ServiceError = ex.requestError

                    serviceClient.onError(request, error.errorType, error.errorMessage(), error.errorCode.toString())
                } catch (ex: FacebookException) {
                    serviceClient.onError(request, null, ex.message, null)
                }
            }

            2 -> {
                val httpCall = (owner as CallWrapper<*>).call as HttpCall
                val response = extraArgs as HttpResponse

                // Cancellation is checked when this runs, not when the response arrived. A call
                // canceled in between reports an IOException with the message Canceled to
                // onFailure and never reaches onResponse.
                if (httpCall.callState.isCanceled()) {
                    (args as HttpCallback).onFailure(httpCall, IOException("Canceled"))
                } else {
                    (args as HttpCallback).onResponse(httpCall, response)
                }
            }

            3 -> {
                // Failures are forwarded as they are, with no cancel check, and extraArgs must
                // hold the Throwable.
                val httpCall2 = (owner as CallWrapper<*>).call as HttpCall

                (args as HttpCallback).onFailure(httpCall2, extraArgs as Throwable)
            }

            4 -> {
                val opList = owner as MutableList<EffectOperation>
                val op = args as EffectOperation

                // The contains check keeps this from acting twice: if the operation was already
                // removed from the pending list, its final state is not applied again. The
                // fragment's view is required to be non-null, so running this after the view is
                // gone throws.
                if (opList.contains(op)) {
                    opList.remove(op)
                    val v = op.fragment.view!!
                    EffectOperation.applyState(op.finalState, v)
                }
            }

            5 -> {
                val effectsController = owner as EffectsController
                val info: AnimationInfo = extraArgs as EffectAnimationInfo

                // The view's transition on the container is ended before complete() is called, so
                // the transition is already over when the animation info reports completion.
                effectsController.container.endViewTransition(args as View)

                info.complete()
            }

            // Cases 6 through 13 only unpack their slots and hand them to a static helper on the
            // named activity. Each helper takes its arguments in the same order this branch reads
            // the slots.
            6 -> {
                val player = owner as CoreYoutubePlayer2Activity
                val title = args as String
                val quality = extraArgs as VideoDownloadQuality

                CoreYoutubePlayer2Activity.startQualityDownload(player, title, quality)
            }

            7 -> {
                val link = owner as DynamicLinksActivity
                val content = args as String
                val image = extraArgs as String

                // Both link strings are passed unchanged to handleLink together with the activity.
                DynamicLinksActivity.handleLink(link, content, image)
            }

            8 -> {
                val stream = owner as NewStreamingActivity
                val title = args as String
                val quality = extraArgs as VideoDownloadQuality

                NewStreamingActivity.startQualityDownload(stream,  title, quality)
            }

            9 -> {
                val string = owner as String
                val activity = args as PlayerRecordYoutube2Activity
                val quality = extraArgs as VideoDownloadQuality

                PlayerRecordYoutube2Activity.startQualityDownload(string, activity, quality)
            }

            10 -> {
                val streaming = owner as StreamingActivity
                val title = args as String
                val quality = extraArgs as VideoDownloadQuality

                StreamingActivity.startQualityDownload(streaming, title, quality)
            }

            11 -> {
                val download = owner as VideoDownloadActivity
                val title = args as String
                val quality = extraArgs as VideoDownloadQuality

                VideoDownloadActivity.startQualityDownload(download, title, quality)
            }

            12 -> {
                val string2 = owner as String
                val activity2 = args as WebViewPlayerActivity
                val quality2 = extraArgs as VideoDownloadQuality

                WebViewPlayerActivity.startQualityDownload(string2, activity2, quality2)
            }

            13 -> {
                val string3 = owner as String
                val activity3 = args as WebViewPlayerActivityNew
                val quality3 = extraArgs as VideoDownloadQuality

                WebViewPlayerActivityNew.startQualityDownload(string3, activity3, quality3)
            }

            // The cast only checks owner's type; the holder is not otherwise used. Case 15 is
            // identical apart from the listener it attaches.
            14 -> {
                owner as AdminChatIncomingMessageViewHolder
                val player = args as PlayerView
                val url = (extraArgs as AUUIChatModel).getUrl()

                // A new player is built from the view's context on every run and attached to the
                // view before any media is set.
                val build: Player = ExoPlayer.Builder(player.context).build()

                player.player = build

                // The URL must be non-null, so a chat model without one throws here. The single
                // item becomes the whole playlist, and prepare() starts loading it.
                val fromUri = MediaItem.fromUri(url!!)

                (build as BasePlayer).setMediaItems(ImmutableList.of(fromUri))
                build.prepare()

                build.addListener(PlayerEventListener())
            }

            15 -> {
                owner as AdminChatOutgoingMessageViewHolder
                val player = args as PlayerView
                val url = (extraArgs as AUUIChatModel).getUrl()

                val build: Player = ExoPlayer.Builder(player.context).build()

                player.player = build

                val fromUri = MediaItem.fromUri(url!!)

                (build as BasePlayer).setMediaItems(ImmutableList.of(fromUri))
                build.prepare()

                // Outgoing messages get OutgoingPlayerEventListener, whereas case 14 attaches
                // PlayerEventListener.
                build.addListener(OutgoingPlayerEventListener())
            }

            16 -> {
                // Downloads the file unless it already exists, reporting progress every 150 KB.
                val task = owner as FileDownloadTask
                val outputFilePath = args as String
                val downloadUrl = extraArgs as String
                var fileOutputStream: FileOutputStream? = null
                var openConnection: HttpURLConnection? = null

                try {
                    // The path is resolved inside the app's private files directory, so
                    // outputFilePath is a name relative to it. A file already present there is
                    // treated as complete and reported at once through case 17.
                    val file = File((task.context as Context).filesDir, outputFilePath)

                    if (file.exists()) {
                        (task.handler as Handler?)?.post(ActionDispatcher(task, downloadUrl, file, 17))
                    } else {
                        file.delete()

                        fileOutputStream = FileOutputStream(file)

                        // The connection is wrapped by Firebase Performance instrumentation before
                        // use. contentLength is -1 when the server sends no length, and that value
                        // is passed to the progress runnable unchanged.
                        openConnection =
                            FirebasePerfUrlConnection.instrument(URL(downloadUrl).openConnection()) as HttpURLConnection
                        val contentLength = openConnection.contentLength
                        val buffer = ByteArray(1024)
                        val inputStream = BufferedInputStream(openConnection.inputStream)
                        // lastUpdateTime holds the running total of bytes written.
                        // totalUpdateChunkSizeSoFar counts the bytes written since the last
                        // progress post.
                        var lastUpdateTime = 0
                        var totalUpdateChunkSizeSoFar = 0
                        while (true) {
                            // read returns -1 at end of stream, which sends the loop to the
                            // completion branch.
                            val total = inputStream.read(buffer)
                            if (total > 0) {
                                fileOutputStream.write(buffer, 0, total)
                                lastUpdateTime += total
                                totalUpdateChunkSizeSoFar += total
                                // With full 1024-byte reads, the counter first exceeds 153600
                                // after 151 reads (154624 bytes). The first progress post
                                // therefore reports 154624 and the counter restarts at zero;
                                // shorter reads shift these points.
                                if (totalUpdateChunkSizeSoFar > 150 * 1024) {
                                    (task.handler as Handler?)?.post( DownloadProgressRunnable(task, lastUpdateTime, contentLength, 0) )
                                    totalUpdateChunkSizeSoFar = 0
                                }
                            } else {
                                (task.handler as Handler?)?.post(ActionDispatcher(task, downloadUrl, file, 17))
                                openConnection.disconnect()
                                fileOutputStream.close()
                                return
                            }
                        }
                    }
                } catch (e: IOException) {
                    (task.handler as Handler?)?.post(ErrorPostRunnable(11, task, e))
                    openConnection?.disconnect()
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close()
                        } catch (closeError: IOException) {
                            closeError.printStackTrace()
                        }
                        // The file this run began is removed, so a later run downloads it again.
                        File((task.context as Context).filesDir, outputFilePath).delete()
                    }
                } catch (throwable: Throwable) {
                    // Any other throwable closes the stream and is rethrown, without posting an
                    // error or deleting the partial file.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close()
                        } catch (closeError: IOException) {
                            closeError.printStackTrace()
                        }
                    }
                    throw throwable
                }
            }

            17 -> {
                // The listener receives the File first and the URL second, the reverse of this
                // instance's slot order. args is cast to a nullable String, so a null URL is
                // passed through.
                val readyListener = (owner as FileDownloadTask).listener as FileReadyListener
                readyListener.onFileReady((extraArgs as File), (args as String?))
            }

            18 -> {
                val dispatcher = owner as AudioRendererEventListener.EventDispatcher

                // The listener is read from the dispatcher when this runs, so the event goes to
                // whatever listener the dispatcher holds at that moment.
                dispatcher.listener.onAudioInputFormatChanged(args as Format, extraArgs as DecoderReuseEvaluation)
            }

            19 -> {
                val eventListener = owner as DrmSessionEventListener.EventDispatcher
                // windowIndex and mediaPeriodId are read from the dispatcher at run time and
                // passed to the listener held in args. Case 20 follows the same pattern for
                // downstream format changes.
                val windowIndex = eventListener.windowIndex
                val mediaPeriodId = eventListener.mediaPeriodId

                (args as DrmSessionEventListener)
                    .onDrmSessionManagerError(windowIndex, mediaPeriodId, (extraArgs as Exception))
            }

            20 -> {
                val eventListener2 = owner as MediaSourceEventListener.EventDispatcher
                val windowIndex2 = eventListener2.windowIndex
                val mediaPeriodId2 = eventListener2.mediaPeriodId

                (args as MediaSourceEventListener)
                    .onDownstreamFormatChanged(windowIndex2, mediaPeriodId2, extraArgs as MediaLoadData)
            }

            21 -> {
                val dispatcher = owner as VideoRendererEventListener.EventDispatcher

                // This mirrors case 18, but for video input format changes.
                dispatcher.listener.onVideoInputFormatChanged(args as Format, extraArgs as DecoderReuseEvaluation)
            }

            22 -> {
                val twaLauncher = owner as TwaLauncher
                val webLaunchResult = args as WebLaunchResult
                val completionRunnable = extraArgs as CompletionRunnable

                // The launch result and the completion runnable are passed straight to launch.
                twaLauncher.launch(webLaunchResult, completionRunnable)
            }

            23 -> {
                val callable = owner as Callable<*>
                val executor = args as Executor
                val taskCompletionSource = extraArgs as TaskCompletionSource<Any>

                // call() runs on the thread running this instance, and its result must be a Task.
                // That Task is continued on the given executor with a ResultForwardingContinuation
                // built on the completion source. Any exception from call(), including a
                // ClassCastException when the result is not a Task, fails the source directly.
                try {
                    (callable.call() as Task<Any?>).continueWith(
                        executor,
                        ResultForwardingContinuation(taskCompletionSource)
                    )
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            24 -> {
                val context = args as Context
                val newSession = extraArgs as PerfSession

                // The static helper takes the manager as its first argument and applies the new
                // session using the given context.
                SessionManager.updatePerfSession(owner as SessionManager, context, newSession)
            }

            25 -> {
                val transportManager = owner as TransportManager
                val gaugeEvent = args as GaugeMetric
                val processState = extraArgs as ApplicationProcessState

                // Cases 25 to 27 differ only in which metric setter fills the PerfMetric.
                val newBuilder = PerfMetric.newBuilder()

                // copyOnWrite makes the protobuf-lite builder hold its own mutable message, so the
                // static setter writes into that copy through builder.instance rather than into a
                // shared default instance.
                newBuilder.copyOnWrite()
                PerfMetric.setGaugeMetric(newBuilder.instance as PerfMetric, gaugeEvent)

                // The built metric is logged together with the application process state from
                // extraArgs.
                transportManager.log(newBuilder, processState)
            }

            26 -> {
                val transportManager2 = owner as TransportManager
                val traceEvent = args as TraceMetric
                val processState2 = extraArgs as ApplicationProcessState

                val newBuilder2 = PerfMetric.newBuilder()

                newBuilder2.copyOnWrite()
                // Same build-and-log sequence as case 25, carrying a trace metric.
                PerfMetric.setTraceMetric(newBuilder2.instance as PerfMetric, traceEvent)

                transportManager2.log(newBuilder2, processState2)
            }

            27 -> {
                val transportManager3 = owner as TransportManager
                val networkRequestEvent = args as NetworkRequestMetric
                val processState3 = extraArgs as ApplicationProcessState

                val newBuilder3 = PerfMetric.newBuilder()

                newBuilder3.copyOnWrite()
                // Same build-and-log sequence as case 25, carrying a network request metric.
                PerfMetric.setNetworkRequestMetric(newBuilder3.instance as PerfMetric, networkRequestEvent)

                transportManager3.log(newBuilder3, processState3)
            }

            else -> {
                // This branch runs for caseId 28 and for any value not matched above. owner must
                // be a BiConsumer that accepts the namespace and the config container.
                val activateListener = owner as BiConsumer<String, ConfigContainer>
                val namespace = args as (String)
                val configContainer = extraArgs as ConfigContainer

                activateListener.accept(namespace, configContainer)
            }
        }
    }
}
