/*
 * Sends nothing: a message to a valid number is only printed to standard output.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in for the SMS centre (MicroEmulator's sms Connection, which opens null). Connector opens
 * "sms://..." through this class. send prints the address and text, and throws IOException when
 * the address after "sms://" is not a phone number (an optional '+' and digits).
 */
public class Connection implements MessageConnection, ClosedConnection {

    public javax.microedition.io.Connection open(String name) throws IOException {
        return this;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public Message newMessage(String type, String address) {
        Message message = newMessage(type);
        message.setAddress(address);
        return message;
    }

    public void send(Message message) throws IOException {
        String number = message.getAddress().substring("sms://".length());
        int i = number.startsWith("+") ? 1 : 0;
        if (i == number.length()) {
            throw new IOException("Not a phone number: " + number);
        }
        for (; i < number.length(); i++) {
            if (!Character.isDigit(number.charAt(i))) {
                throw new IOException("Not a phone number: " + number);
            }
        }
        System.out.println("SMS to " + number + ": " + ((TextMessage) message).getPayloadText());
    }

    /**
     * Always 1, whereas WMA counts the segments a long text needs.
     */
    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("No incoming messages");
    }

    /**
     * The listener is dropped and never notified.
     */
    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    private static final class Text implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
