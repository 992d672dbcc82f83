/*
 * Single no-argument callback asking the implementer to run destroyService.
 */
package ru.peltetra.interfaces;

public interface IActivityDesctroyer {
    void destroyService();
}
