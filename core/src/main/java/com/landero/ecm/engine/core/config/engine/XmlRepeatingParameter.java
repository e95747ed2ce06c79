package com.landero.ecm.engine.core.config.engine;

/**
 * One value of a repeating parameter; its attributes are those of {@link XmlParameter}.
 */
class XmlRepeatingParameter extends XmlParameter {
}
