/*
 * Logs a user in or registers a new one through the authentication API, then passes the returned
 * Credentials to UserDataManager. Both paths do the same three steps in the same order: save the
 * credentials, call impersonate(0), then make one more UserDataManager call. Login ends by
 * fetching required information, while sign-up ends by updating it.
 */
package com.calsator.data.repositories

import com.calsator.data.remote.api.AuthenticationAPI
import com.calsator.data.remote.dtos.responses.Credentials
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.repositories.auth.AuthMethod
import com.calsator.domain.repositories.auth.AuthRepository

/**
 * clientId and clientSecret are sent with every authentication request this class makes.
 */
internal class AuthRepositoryImpl(
    private val clientId: String,
    private val clientSecret: String,
    private val authenticationAPI: AuthenticationAPI
) : AuthRepository {

    override suspend fun logIn(authMethod: AuthMethod) {
        // Each AuthMethod subtype goes to its own endpoint, and the token of a RefreshToken method
        // is sent as the refreshToken argument.
        val credentials: Credentials = when (authMethod) {
            is AuthMethod.EmailPassword -> authenticationAPI.login(
                email = authMethod.email,
                password = authMethod.password,
                clientId = clientId,
                clientSecret = clientSecret
            )
            is AuthMethod.Facebook -> authenticationAPI.facebookLogin(
                token = authMethod.token,
                clientId = clientId,
                clientSecret = clientSecret
            )
            is AuthMethod.RefreshToken -> authenticationAPI.loginWithToken(
                refreshToken = authMethod.token,
                clientId = clientId,
                clientSecret = clientSecret
            )
        }
        // Credentials are saved before impersonate(0) and the fetch, so those calls run only after
        // a successful login has been stored.
        UserDataManager.saveCredentials(credentials)
        UserDataManager.impersonate(0)
        UserDataManager.fetchRequiredInformation()
    }

    override suspend fun signIn(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        optInCalsaTor: Boolean,
        optInPartners: Boolean
    ) {
        // Creating the user returns credentials right away, so a successful sign-up also leaves
        // the user logged in.
        val credentials = authenticationAPI.createUser(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            clientId = clientId,
            clientSecret = clientSecret,
            optInCalsaTor = optInCalsaTor,
            optInPartners = optInPartners
        )

        UserDataManager.saveCredentials(credentials)
        UserDataManager.impersonate(0)

        // Unlike logIn, which fetches required information, sign-up calls
        // updateRequiredInformation.
        UserDataManager.updateRequiredInformation()
    }
}
