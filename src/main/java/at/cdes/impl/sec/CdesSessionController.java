package at.cdes.impl.sec;

import at.cdes.bo.data.sec.TabSession;

public class CdesSessionController {

    public TabSession getTabSessionIfValid(String s) {
        throw new UnsupportedOperationException("TODO getTabSessionIfValid");
    }
}
