/*
 * Holds the selected option card type, defaulting to NONE.
 */
package dorteria;

public class OptionCard {
    private cardType card;

    public static enum cardType {NONE, FIBER, RS232_485,
                                 ETHERNET, WIRELESS_ETHER, USB};

    public OptionCard() {
        this(cardType.NONE);
    }

    public OptionCard(cardType oc) {
        card = oc;
    }

    public void setCardType(cardType oc) {
        card = oc;
    }

    /**
     * Indices 0 to 5 follow the enum's declaration order. Any other index leaves the current type
     * unchanged.
     */
    public void setCardType(int ind) {
        switch (ind) {
            case 0: card = cardType.NONE; break;
            case 1: card = cardType.FIBER; break;
            case 2: card = cardType.RS232_485; break;
            case 3: card = cardType.ETHERNET; break;
            case 4: card = cardType.WIRELESS_ETHER; break;
            case 5: card = cardType.USB; break;
        }
    }

    public cardType getCardType() {
        return card;
    }
}
