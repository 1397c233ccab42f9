/*
 * Models one enclosure's current draw as the sum of fixed per-CPU, per-I/O, option-card and
 * per-load-cell amounts. Load-cell counts are capped at four per CPU, so the CPU count must be set
 * before cells are assigned.
 */
package dorteria;

public class Enclosure {
    private int numCPUs;
    private int num700s;
    private int num350s;
    private int num4x350s;
    private int numIOs;
    private boolean transientProtection;

    private double optCardDraw;

    public Enclosure() {
        this(0);
    }

    public Enclosure(int cpus) {
        this(cpus, 0);
    }

    /**
     * numCPUs is assigned before setLoadCells because the cap reads it. Enclosure(1, 4) has a cap
     * of 4, so all four cells are accepted. With zero CPUs, as in the no-argument constructor,
     * only zero cells pass.
     */
    public Enclosure(int cpus, int n700) {
        numCPUs = cpus;
        setLoadCells(n700, 0, 0);
        setIOCount(0);
        setOptCardDraw(OptionCard.cardType.NONE);
        removeProtection();
    }

    public double getCurrentDraw() {
        // Example: 1 CPU, no I/O, no option card and four 700 cells gives 0.36 + 4 × 0.017 =
        // 0.428.
        return (((numCPUs * 0.36) + (numIOs * 0.25)) + optCardDraw
                   + (num700s * 0.017) + (num350s * 0.024) + (num4x350s * 0.060));
    }

    public void setLoadCells(int n700, int n350, int n4x) {
        // The three kinds together may not exceed four per CPU. An over-limit request leaves every
        // count unchanged rather than clamping it.
        if (n700 + n350 + n4x > numCPUs * 4) {
            return;
        }
        num700s = n700;
        num350s = n350;
        num4x350s = n4x;
    }

    public int getNumCPUs() {
        return numCPUs;
    }

    public void setNumCPUs(int cpus) {
        // Cells are cleared only when the CPU count falls; raising it keeps the current counts.
        if (cpus < numCPUs) {
            setLoadCells(0, 0, 0);
        }

        numCPUs = cpus;
    }

    public int getNum700s() {
        return num700s;
    }

    public int getNum350s() {
        return num350s;
    }

    public int getNum4x350s() {
        return num4x350s;
    }

    public void setOptCardDraw(OptionCard.cardType typ) {
        // Each of the six card types sets its own draw, and NONE clears any earlier value to zero.
        switch (typ) {
            case NONE: optCardDraw = 0;
                       break;
            case FIBER: optCardDraw = 0.025;
                        break;
            case RS232_485: optCardDraw = 0.1;
                            break;
            case ETHERNET: optCardDraw = 0.195;
                           break;
            case WIRELESS_ETHER: optCardDraw = 0.320;
                                 break;
            case USB: optCardDraw = 0.027;
                      break;
        }
    }

    public void setIOCount(int ios) {
        numIOs = ios;
    }

    public int getIOCount() {
        return numIOs;
    }

    public void addProtection() {
        transientProtection = true;
    }

    public void removeProtection() {
        transientProtection = false;
    }

    public boolean isProtected() {
        return transientProtection;
    }

}
