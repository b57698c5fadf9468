package fr.cybero.services.uar.ecm.actions;

/**
 * 
 * UAR Actions.
 * 
 */
public interface UARActions {
}
