/*
 * Defines a ViewScope Dagger child graph, built from SupportModule and created via
 * AppComponent.plus, that fills the injected fields of a PresentView.
 */
package ru.lorbenix.app.refactor.app.di.component;

import dagger.Subcomponent;

import ru.lorbenix.app.refactor.app.di.module.SupportModule;
import ru.lorbenix.app.refactor.app.di.scope.ViewScope;
import ru.lorbenix.app.refactor.presentation.view.custom.PresentView;

@Subcomponent(modules = {SupportModule.class})
@ViewScope
public interface SupportComponent {

    void inject(PresentView presentView);

}
