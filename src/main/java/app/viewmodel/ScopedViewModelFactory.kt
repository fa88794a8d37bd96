/*
 * Supplies view models to ViewModelProvider by resolving the stored definition's parameters, class
 * and qualifier from a DependencyScope instead of constructing modelClass.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import parameter.ViewModelDefinition
import scope.DependencyScope

class ScopedViewModelFactory<T: ViewModel>(
    val scope: DependencyScope,
    val definition: ViewModelDefinition<T>
) : ViewModelProvider.Factory {

    override
    fun <T: ViewModel> create( modelClass: Class<T> ): T =
        scope.resolve ( definition.parameters, definition.clazz, definition.qualifier ) as T

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        create(modelClass)
}
