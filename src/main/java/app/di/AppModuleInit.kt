/*
 * Fills the Koin module with factory definitions. Each fragment or bottom menu gets a scope keyed
 * by its class. That scope holds one definition, flagged as a view model and then attached to the
 * module. Two definitions go straight into the module's root scope instead. Every entry is a
 * factory, so each lookup builds a new instance through its definition object.
 */
package app.di

import billing.PlaybackService
import app.viewmodel.ChatViewModel
import app.viewmodel.LofiViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.MainChatViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.RecentBottomMenuViewModel
import com.galbetec.lofi.ui.chat.ChatFragment
import com.galbetec.lofi.ui.chat.MainFragment
import com.galbetec.lofi.ui.favorites.FavoritesFragment
import com.galbetec.lofi.ui.favorites.favmenu.FavoriteBottomMenu
import com.galbetec.lofi.ui.recently.recentmenu.RecentBottomMenu
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.ScopeDefinition

/**
 * Koin calls this once with the module being built; it only adds definitions and resolves nothing.
 */
object AppModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The type qualifier ties this scope to RecentBottomMenu, so its view model resolves only
        // from a scope created for that class.
        val recentMenuScope = ScopeDefinition(TypeQualifier(RecentBottomMenu::class))
        // Factory kind, no qualifier or extra bound types; Options(false, false) means not created
        // at start and not overriding an existing definition.
        val recentMenuDefinition = BeanDefinition(recentMenuScope, RecentBottomMenuViewModel::class, null, RecentBottomMenuViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
        recentMenuScope.save(recentMenuDefinition)
        // Flags the definition for Koin's AndroidX view model lookups.
        recentMenuDefinition.setIsViewModel()
        // Only scopes added to otherScopes join the module; the root scope below needs no such
        // step.
        module.otherScopes.add(recentMenuScope)

        val favoriteMenuScope = ScopeDefinition(TypeQualifier(FavoriteBottomMenu::class))
        val favoriteMenuDefinition = BeanDefinition(favoriteMenuScope, LofiViewModel::class, null, FavoriteBottomMenuViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
        favoriteMenuScope.save(favoriteMenuDefinition)
        favoriteMenuDefinition.setIsViewModel()
        module.otherScopes.add(favoriteMenuScope)

        val favoritesScope = ScopeDefinition(TypeQualifier(FavoritesFragment::class))
        val favoritesDefinition = BeanDefinition(favoritesScope, FavoritesViewModel::class, null, FavoritesViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
        favoritesScope.save(favoritesDefinition)
        favoritesDefinition.setIsViewModel()
        module.otherScopes.add(favoritesScope)

        val homeScope = module.rootScope
        // makeOptions ORs the module's own created-at-start and override flags with these, unlike
        // the fixed Options on the scoped entries.
        val homeDefinition = BeanDefinition(homeScope, MainViewModel::class, null, HomeViewModelDefinition, Kind.Factory, emptyList(), module.makeOptions(false, false))
        homeScope.save(homeDefinition)
        homeDefinition.setIsViewModel()

        val mainScope = ScopeDefinition(TypeQualifier(MainFragment::class))
        val mainDefinition = BeanDefinition(mainScope, MainChatViewModel::class, null, MainViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
        mainScope.save(mainDefinition)
        mainDefinition.setIsViewModel()
        module.otherScopes.add(mainScope)

        val chatScope = ScopeDefinition(TypeQualifier(ChatFragment::class))
        val chatDefinition = BeanDefinition(chatScope, ChatViewModel::class, null, ChatViewModelDefinition, Kind.Factory, emptyList(), Options(false, false))
        chatScope.save(chatDefinition)
        chatDefinition.setIsViewModel()
        module.otherScopes.add(chatScope)

        // Same root scope as the home entry; PlaybackService is saved and flagged exactly like the
        // view models.
        val playbackScope = module.rootScope
        val playbackDefinition = BeanDefinition(playbackScope, PlaybackService::class, null, PlaybackServiceDefinition, Kind.Factory, emptyList(), module.makeOptions(false, false))
        playbackScope.save(playbackDefinition)
        playbackDefinition.setIsViewModel()
    }
}
