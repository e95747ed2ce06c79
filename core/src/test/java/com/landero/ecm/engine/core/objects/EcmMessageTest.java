/*
 * Checks how EcmMessage renders its parts, with and without a locale, and how exceptions put their
 * class name in front of their messages. Localized parts are formatted for the locale, while
 * unlocalized parts appear as given.
 */
package com.landero.ecm.engine.core.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landero.ecm.engine.core.datatypes.Amount;
import com.landero.ecm.engine.core.exceptions.EcmSimpleException;
import com.landero.ecm.engine.core.exceptions.NonPermittedNullParameterException;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class EcmMessageTest {

    @Test
    void messagePartsAreLocalizedThroughTheTextManagerOrTheirContent() {
        EcmMessage message = new EcmMessage();
        // Five arguments go in but both expected strings show four parts, so the bare null is
        // skipped, and a null unlocalized content renders as an empty string.
        message.addMessages(EcmMessagePart.localized("total.key"), EcmMessagePart.unlocalized(" = "),
            EcmMessagePart.localized(new Amount(12.5)), null, EcmMessagePart.unlocalized(null));

        assertEquals("total.key = $12.50", message.toString(Locale.US));
        // Without a locale each part prints as [content (localized flag)], parts are joined by ":"
        // and the amount stays unformatted.
        assertEquals("[total.key (true)]:[ =  (false)]:[12.50 (true)]:[ (false)]", message.toString());
    }

    @Test
    void exceptionsStartWithTheirLocalizedClassName() {
        EcmSimpleException exception = new NonPermittedNullParameterException(EcmMessageTest.class, "run", "name");

        assertEquals(NonPermittedNullParameterException.class.getName() + " " + EcmMessageTest.class.getName() + " : run : name",
            exception.toString(Locale.ROOT));
        // The unlocalized form puts ": :" between the class name and the parts, where the
        // localized form uses one space.
        assertEquals(NonPermittedNullParameterException.class.getName() + ": :" + EcmMessageTest.class.getName() + " : run : name",
            exception.toUnlocalizedString());

        // setMessages replaces the parts that were built from the constructor arguments, but the
        // class name prefix stays.
        exception.setMessages("first", "second");
        exception.addMessages(EcmMessagePart.unlocalized("!"));
        assertEquals(NonPermittedNullParameterException.class.getName() + " firstsecond!", exception.toString(Locale.ROOT));
        // A wrapped cause's message lands at index 2 of the part list.
        assertEquals("x", new EcmSimpleException(new IllegalStateException("x")).getMessages().getMessages().get(2).getContent());
    }
}
