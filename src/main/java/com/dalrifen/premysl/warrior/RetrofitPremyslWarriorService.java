package com.dalrifen.premysl.warrior;

import unnamed.CompletableCall;
import unnamed.LabelAnnotation;

public interface RetrofitPremyslWarriorService {

    /**
     * Enter call returns only completion, no body.
     */
    @LabelAnnotation("api/npc/premysl-hut-warrior/enter")
    CompletableCall enterPremyslHut();

}
