package unnamed;

/**
 * A small wrapper around the WMA API for sending SMS messages.
 */
public final class SmsSender {

    /**
     * The listener which will be notified on the completion of a task.
     */
    SmsListener listener;

    /**
     * Sends an SMS message using multiple attempts.
     *
     * @param message  the message to send.
     * @param address  the address to send the message to.
     * @param attempts the number of attempts to try upon failure.
     */
    public final void sendSms(String message, String address, int attempts) {
	// Each call starts its own thread and returns at once; the outcome reaches the listener from
	// that thread.
	Thread thread = new Thread(new SmsSendTask(this, address, message, attempts));
	thread.start();
    }

    /**
     * Sets the listener for this task.
     *
     * @param listener the listener for this task.
     */
    public final void setListener(SmsListener listener) {
	// The task reads this field when it finishes, so a listener set after sendSms still receives
	// the result.
	this.listener = listener;
    }
}
