package unnamed;

/**
 * Told the outcome of SmsSender.sendSms: onSent once a message is sent, onFailed after the last
 * attempt fails.
 */
public interface SmsListener {
    void onSent();

    void onFailed();
}
