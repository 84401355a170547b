package dispatch;

/** Runs once a launch has completed. */
public interface CompletionRunnable extends Runnable {
}
