/*
 * A receiver contact record of name, phone and address, identified by rId; rId alone decides
 * equality and hash.
 */
package cn.ixletro.dig.data.model;

import java.io.Serializable;

public class PayContacts extends Model implements Serializable {

    /**
     * The string matches the name of the rId field declared below.
     */
    public static final String ID_NAME = "rId";

    /**
     * 附件收货人信息
     */
    public String receiver;

    /**
     * 收货人电话
     */
    public String receiverPhone;

    /**
     * 收货人地址
     */
    public String receiverAddress;

    public String rId;

    public PayContacts() {

    }

    /**
     * Leaves rId null, so a contact built this way equals no contact, not even itself, until
     * setrId gives it an id.
     */
    public PayContacts(String receiver, String receiverPhone, String receiverAddress) {
        super();
        this.receiver = receiver;
        this.receiverPhone = receiverPhone;
        this.receiverAddress = receiverAddress;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = (o instanceof PayContacts);

        if (result) {
            PayContacts contact = (PayContacts) o;
            // Only rId is compared, so contacts with the same rId but a different name, phone or
            // address are equal.
            result = rId != null && rId.equals(contact.getrId());
        }
        return result;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getrId() {
        return rId;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal rIds give equal hashes, and a null rId hashes to 0.
        return rId == null ? 0 : rId.hashCode();
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }
}
