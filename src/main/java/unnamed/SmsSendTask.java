package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Immutable task that sends an SMS message and optionally retries upon failure.
 */
final class SmsSendTask implements Runnable {

    /**
     * The recipient address for sending the message.
     */
    private final String address;

    /**
     * The message to send.
     */
    private final String message;

    /**
     * The number of attempts left, this one included.
     */
    private final int attempts;

    /**
     * The SMS sender that owns this task.
     */
    private final SmsSender owner;

    /**
     * Constructs a new SmsSendTask.
     *
     * @param owner     the SMS sender responsible for this task.
     * @param address   the recipient address.
     * @param message   the message to send.
     * @param attempts  the number of attempts left, this one included.
     */
    SmsSendTask(SmsSender owner, String address, String message, int attempts) {
	this.owner = owner;
	this.address = address;
	this.message = message;
	this.attempts = attempts;
    }

    /**
     * Attempts to send the SMS message and notifies the listener on success.
     * If sending fails, retries up to the specified number of attempts.
     * Upon final failure, notifies the listener of the error.
     */
    public final void run() {
	MessageConnection connection = null;
	TextMessage textMessage;
	String recipient;
	recipient = "sms://" + address;
	try {
	    connection = (MessageConnection) Connector.open(recipient);
	    textMessage = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
	    textMessage.setAddress(recipient);
	    textMessage.setPayloadText(message);
	    connection.send(textMessage);
	    connection.close();
	    // The listener is read from the owner at completion time and may be null.
	    if (owner.listener != null) {
		owner.listener.onSent();
	    }

	} catch (Exception e) {
	    // A connection left open by the failed attempt is closed before the next one opens.
	    if (connection != null) {
		try {
		    connection.close();
		} catch (Exception closeFailed) {
		    closeFailed.printStackTrace();
		}
	    }
	    // Attempts count down to 1, where failure is reported. Otherwise a fresh sendSms starts a
	    // new thread with one attempt fewer.
	    if (attempts == 1) {
		if (owner.listener != null) {
		    owner.listener.onFailed();
		}
	    } else {
		owner.sendSms(message, address, attempts - 1);
	    }
	}
    }
}
