/*
 * InitializerFactory hands every Factory call to one factory that factoryOf builds at construction
 * from its entries. factoryOf adds each entry's class and initializer to AndroidX's
 * InitializerViewModelFactoryBuilder in the order given, then builds it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import functions.InitBlock
import kotlin.reflect.KClass

/** Makes a view model of [clazz] from the CreationExtras given to [initializer] (AndroidX's ViewModelInitializer). */
class ViewModelInit(@JvmField val clazz: KClass<*>, @JvmField val initializer: InitBlock)

/** A view-model factory that runs the initializer of the class asked for; AndroidX lifecycle's initializer factory does the work. */
class InitializerFactory(vararg initializers: ViewModelInit) : ViewModelProvider.Factory by factoryOf(initializers)

@Suppress("UNCHECKED_CAST")
private fun factoryOf(initializers: Array<out ViewModelInit>): ViewModelProvider.Factory {
    val builder = InitializerViewModelFactoryBuilder()
    for (entry in initializers) {
        // The unchecked casts require each entry to hold a ViewModel class and a CreationExtras
        // lambda that returns a ViewModel.
        builder.addInitializer(entry.clazz as KClass<ViewModel>, entry.initializer as CreationExtras.() -> ViewModel)
    }
    return builder.build()
}
