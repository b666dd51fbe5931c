package com.ro.lib.data;

import org.hibernate.id.enhanced.SequenceStyleGenerator;

/**
 * Takes the id from the next value of a sequence.
 */
public class NextIdGenerator extends SequenceStyleGenerator {
}
