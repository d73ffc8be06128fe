/*
 * Registers, inside the TMDiscoveryAPI Koin scope, the chain that produces CategoryService.
 * CategoryInterceptor is added to a dedicated OkHttpClient, which backs a Retrofit instance using
 * Gson conversion, from which the service interface is created. Named qualifiers keep this client
 * and Retrofit apart from any other instances of the same types. Being scoped, each definition
 * yields one instance per scope instance.
 */
@file:JvmName("CategoryUseCaseModuleKt")

package com.dranotix.category.usecase.di

import com.dranotix.category.CategoryInterceptor
import com.dranotix.category.CategoryService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.discoveryapi.mapper.CategoryMapper
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val categoryUseCaseModule = module {
    scope<TMDiscoveryAPI> {
        scoped {
            CategoryImageMapper()
        }

        scoped {
            CategoryMapper(get())
        }

        // Any lookup must pass this same qualifier name, or Koin will not find this definition.
        scoped(named("CATEGORYINTERCEPTOR")) {
            CategoryInterceptor()
        }

        scoped(named("CATEGORYCLIENT")) {
            OkHttpClient.Builder()
                .addInterceptor(get<CategoryInterceptor>(named("CATEGORYINTERCEPTOR")))
                .build()
        }

        scoped(named("CATEGORY")) {
            Retrofit.Builder()
                .baseUrl("https://category.example/")
                .client(get(named("CATEGORYCLIENT")))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        // Resolved by type wherever CategoryService is requested.
        scoped {
            get<Retrofit>(named("CATEGORY")).create(CategoryService::class.java)
        }
    }
}
